/*
 * Streams a voice message from its URL on click, after stopping whatever was playing, or only
 * stops it when the clicked message is the one already playing. The player and the playing id are
 * static, so all listeners share a single playback. Each change redraws the whole adapter so rows
 * can re-check playMsgId.
 */
package com.fenretra.heartwish.ui.contacts.media.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.fenretra.heartwish.ui.contacts.adapter.ChatMsgAdapter;

import java.io.IOException;

/**
 * Plays a voice message; a second click on the one playing stops it. While it plays, playMsgId
 * names it, so the adapter animates that row's icon.
 */
public class VoicePlayClickListener implements View.OnClickListener {

    public static String playMsgId;
    public static boolean isPlaying;
    private static MediaPlayer player;

    private final String msgId;
    private final String url;
    private final ChatMsgAdapter adapter;

    public VoicePlayClickListener(String msgId, String url, String direction, ImageView voiceView, ChatMsgAdapter adapter, Context context) {
        this.msgId = msgId;
        this.url = url;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Worked out before stop(), which clears both playMsgId and isPlaying.
        boolean same = isPlaying && msgId != null && msgId.equals(playMsgId);
        stop();
        if (same) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            // Sound starts only once asynchronous preparation ends, though isPlaying is set right
            // away; on completion, stop releases the player and clears the state.
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> stop());
            player.prepareAsync();
            playMsgId = msgId;
            isPlaying = true;
            adapter.notifyDataSetChanged();
        } catch (IOException e) {
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        isPlaying = false;
        playMsgId = null;
        adapter.notifyDataSetChanged();
    }
}
