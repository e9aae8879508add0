/*
 * Handles the play and pause buttons of a reading screen: mode 0 plays and any other mode pauses.
 * Play lazily builds a MediaHolder around a MediaPlayer with prepared, completion and error
 * listeners. It then either resumes a paused player, or copies every reading's sound to a cache
 * file, measures each file, queues them as a playlist and prepares the first. It also starts a
 * repeating task on the fragment's scheduler. Pause stops a playing player and sets state 2, which
 * makes the next play resume instead of rebuilding.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.flashcard.FragmentReading;
import com.calrirel.picodic.flashcard.entity.Deck;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ReadingPlayClickListener implements View.OnClickListener {

    public final int mode;

    @Override
    public final void onClick(View v) {
        FragmentReading fragment = reading;
        switch (mode) {
            case 0 :
                fragment.btnPlay.setExpanded(true);
                // The holder is created only on the first play and kept on the fragment, so later
                // clicks reuse the same player and listeners. It starts in state 3, so a fresh
                // holder never takes the resume branch.
                if (fragment.player == null) {
                    FragmentActivity activity = fragment.getActivity();
                    MediaHolder holder = new MediaHolder();
                    holder.isPlaying = false;
                    holder.state = 3;
                    holder.currentIndex = 0;
                    holder.duration = 0;
                    holder.activity = activity;
                    MediaPlayer player = new MediaPlayer();
                    holder.mediaPlayer = player;
                    int listenerMode = 1;
                    MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(listenerMode, holder);

                    player.setOnPreparedListener(preparedListener);
                    MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(listenerMode, holder);

                    player.setOnCompletionListener(completionListener);
                    MediaPlayer.OnErrorListener errorListener = new MediaErrorListener(listenerMode, holder);

                    player.setOnErrorListener(errorListener);
                    fragment.player = holder;
                    // Setting isPlaying here makes the mute check below apply from the first play.
                    fragment.player.isPlaying = true;
                }
                // The pause branch below sets state 2. In that state play restarts the existing
                // player where it stopped, rather than reloading the playlist.
                if (fragment.player.state == 2) {
                    MediaHolder holder2 = fragment.player;
                    MediaPlayer player2 = holder2.mediaPlayer;

                    if (player2 != null) {
                        player2.start();
                        holder2.state = 1;
                    }
                } else {
                    Context context = fragment.getActivity();
                    // One path per reading item is collected in list order. An item whose sound
                    // could not be copied gets null, so positions stay aligned with readingList.
                    int size = fragment.readingList.size();
                    ArrayList soundfiles = new ArrayList(size);
                    Iterator i = fragment.readingList.iterator();

                    while (i.hasNext()) {
                        ReadingText readingItem = (ReadingText) i.next();
                        Deck deck = readingItem.chapter.deck;
                        String soundPath;
                        // writes the item's sound to a cache file; null when that fails
                        try {
                            String cachePath = context.getCacheDir().getAbsolutePath();
                            File dir = new File(cachePath, "readingsound");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // The sound is read from the deck's data by item id and copied into a
                            // new temp .mp3 in the cache, whose path is then used for probing and
                            // playback.
                            LimitedFileInputStream sound = BinDataReader.getReadingSoundStream(deck, readingItem.id);
                            File soundFile = FileUtils.createTempCacheFile(context, ".mp3", "readingsnd");
                            FileUtils.copyStreamToFile(soundFile, sound);
                            soundPath = soundFile.getAbsolutePath();
                        } catch (Exception e) {
                            ErrorLogger.logException("SC-getReadingSoundPath", e);
                            soundPath = null;
                        }
                        soundfiles.add(soundPath);
                    }
                    MediaHolder playerHolder = fragment.player;
                    PlayerCallback callback = new PlayerCallback(2, this);
                    // Without a MediaPlayer, no playlist is built and nothing is prepared, but the
                    // repeating task below is still scheduled.
                    if (playerHolder.mediaPlayer != null) {
                        playerHolder.playlist = new ArrayList(soundfiles.size());
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        playerHolder.duration = 0;
                        // Each track is probed for its length, which is added to the running total
                        // in holder.duration. For example, lengths 3000 then 2000 give ends 3000
                        // and 5000 and a total of 5000. A track that fails to probe, including a
                        // null path, keeps its default bounds but is still queued.
                        for (String path : (ArrayList<String>) soundfiles) {
                            AudioTrack segment = new AudioTrack();
                            segment.text = path;
                            try {
                                retriever.setDataSource(path);
                                int duration = Integer.parseInt(retriever.extractMetadata(9));
                                int endPosition = playerHolder.duration += duration;
                                segment.start = duration;
                                segment.end = endPosition;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            playerHolder.playlist.add(segment);
                        }
                        try {
                            retriever.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        playerHolder.currentIndex = 0;
                        FragmentActivity owner = playerHolder.activity;
                        // If the player is flagged as playing and the device is muted, a warning
                        // is shown and nothing is prepared, so the click produces no sound.
                        if (playerHolder.isPlaying && AppUtil.isMuted(owner)) {
                            AlertHelper.showMutedWarning(owner);
                        } else {
                            // The callback is stored on the holder only on the path where playback
                            // is prepared.
                            playerHolder.callback = callback;
                            try {
                                playerHolder.mediaPlayer.reset();
                                // Playback always begins at the first track. The file is passed by
                                // descriptor and prepared asynchronously, so the click returns
                                // without waiting.
                                String firstPath = ((AudioTrack) playerHolder.playlist.get(playerHolder.currentIndex)).text;
                                FileInputStream stream = new FileInputStream(firstPath);
                                playerHolder.mediaPlayer.setDataSource(stream.getFD());
                                playerHolder.mediaPlayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs a task every 500 ms after a 200 ms delay. Its future replaces any
                    // earlier one stored on the fragment, and the reading index resets to 0.
                    ScheduledFuture task = fragment.scheduler.scheduleWithFixedDelay(new DispatchTask(22, this), 200, 500, TimeUnit.MILLISECONDS);

                    fragment.future = task;
                    fragment.index = 0;
                }
                return;

            default :
                fragment.btnPlay.setExpanded(false);
                MediaHolder holder3 = fragment.player;
                MediaPlayer player3 = holder3.mediaPlayer;

                // Pause acts only on a player that is actually playing. Otherwise state is left as
                // it was, so the next play resumes only if state was already 2.
                if (player3 != null && player3.isPlaying()) {
                    holder3.mediaPlayer.pause();
                    holder3.state = 2;
                }
                return;
        }
    }
        public ReadingPlayClickListener(FragmentReading fragment, int mode) {
            super();
            this.mode = mode;

            this.reading = fragment;
        }
    
    public final FragmentReading reading;

}
