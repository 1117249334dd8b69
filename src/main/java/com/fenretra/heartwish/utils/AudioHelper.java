/*
 * start() sets the volatile recording flag and starts a worker thread. The worker reads 16 kHz
 * mono 16-bit PCM into memory until stop() or release() clears the flag or MAX_BYTES is reached.
 * It then writes a 44-byte RIFF header followed by the samples and posts the file path to the main
 * looper. The flag is the only field both threads touch. The listener is read only when that post
 * runs, so release() before then drops the callback.
 */
package com.fenretra.heartwish.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone between start() and stop() (at most ten seconds) into a WAV file in
 * the cache, and hands its path to the RecordEndListener on the main thread; a microphone that
 * gives nothing makes no file.
 */
public class AudioHelper {

    private static final int RATE = 16000;
    /**
     * 16000 samples per second × 2 bytes × 10 s = 320000 bytes, the cap on one recording.
     */
    private static final int MAX_BYTES = RATE * 2 * 10;

    public interface RecordEndListener {
        void genMP3(String uri);
    }

    private final Context context;
    private RecordEndListener listener;
    private volatile boolean recording;

    public AudioHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setRecordEndListener(RecordEndListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A call while the flag is set is ignored. After stop(), a new start() may begin while the
        // previous worker is still writing; each worker has its own timestamp-named file.
        if (recording) {
            return;
        }
        recording = true;
        final File file = new File(FileUtil.voiceDir(context), System.currentTimeMillis() + ".wav");
        new Thread(() -> record(file)).start();
    }

    public void stop() {
        recording = false;
    }

    public void release() {
        recording = false;
        listener = null;
    }

    private void record(File file) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        // getMinBufferSize returns a negative error code when the format is unsupported, and the
        // 2048-byte floor keeps the buffer size positive.
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        AudioRecord recorder = null;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            recorder.startRecording();
            byte[] buffer = new byte[size];
            // The cap is checked before each read, so the data can pass 320000 bytes by up to one
            // buffer.
            while (recording && pcm.size() < MAX_BYTES) {
                int read = recorder.read(buffer, 0, buffer.length);
                if (read > 0) {
                    pcm.write(buffer, 0, read);
                }
            }
            recorder.stop();
        } catch (RuntimeException e) {
            // Clearing the flag lets a later start() run again; samples read before the failure
            // are still written below.
            recording = false;
        } finally {
            if (recorder != null) {
                recorder.release();
            }
        }
        // Nothing read means no file and no callback.
        if (pcm.size() == 0) {
            return;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            byte[] data = pcm.toByteArray();
            out.writeBytes("RIFF");
            // WAV fields are little-endian while DataOutputStream writes big-endian, hence
            // reverseBytes; 36 + data is the byte count after this field.
            out.writeInt(Integer.reverseBytes(36 + data.length));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            // Format 1 (PCM), then 1 channel.
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            // Byte rate 16000 × 2 = 32000; next come block align 2 and 16 bits per sample.
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(data.length));
            out.write(data);
        } catch (IOException e) {
            // A failed write gives no callback.
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.genMP3(file.getPath());
            }
        });
    }
}
