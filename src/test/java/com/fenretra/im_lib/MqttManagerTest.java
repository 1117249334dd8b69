package com.fenretra.im_lib;

import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.http.ServerSetting;
import com.fenretra.im_lib.utils.GetUidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MqttManagerTest {

    @Test
    public void connectsWithTheAppsLoginSubscribesBothTopicsAndReleases() throws Exception {
        int port = ServerSetting.get().port() + ServerSetting.MQTT_PORT_OFFSET;
        File dir = Files.createTempDirectory("mosquitto").toFile();
        File passwd = new File(dir, "passwd");
        // waitFor makes sure the password file is written before the broker starts and reads it.
        new ProcessBuilder("mosquitto_passwd", "-b", "-c", passwd.getPath(), "admin", "password").start().waitFor();
        File conf = new File(dir, "mosquitto.conf");
        // With anonymous clients refused, only admin can connect; log_type all makes the subscribe
        // and disconnect lines appear in the log.
        Files.write(conf.toPath(), Arrays.asList("listener " + port + " 127.0.0.1", "allow_anonymous false", "password_file " + passwd,
                "user " + System.getProperty("user.name"), "log_dest stderr", "log_type all"));
        File log = new File(dir, "log");
        Process broker = new ProcessBuilder(new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto", "-c", conf.getPath()).redirectErrorStream(true).redirectOutput(log).start();
        try {
            TestSupport.waitFor("the broker", () -> read(log).contains("port " + port));
            HheClient.setUid("42");
            MqttManager.init(RuntimeEnvironment.getApplication());
            // Each expected line reads client id, QoS and topic, so the client id here is the uid
            // 42.
            TestSupport.waitFor("both subscriptions", () -> read(log).contains("42 1 IM-SDK")
                    && read(log).contains("42 1 " + GetUidUtil.getUniquePsuedoID() + "42"));

            MqttManager.release();
            TestSupport.waitFor("the disconnect", () -> read(log).contains("Client 42 disconnected"));
        } finally {
            broker.destroy();
            broker.waitFor();
        }
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }
}
