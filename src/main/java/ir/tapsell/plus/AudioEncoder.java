/*
 * Wraps a platform AAC encoder in MediaEncoder's lifecycle hooks. The constructor copies the
 * startIndex (used as the bitrate), the channel count and the codec name from the caller's config,
 * and creates the input and output threads. onPrepare creates, configures and starts the
 * MediaCodec, then builds the buffer pool and the sine-wave writer. onStart launches both threads,
 * onStop only raises the paused flag, and onRelease drops the threads and releases the pool. Each
 * thread is handed this encoder, so the public fields are the state it can reach.
 */
package ir.tapsell.plus;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Encodes audio to AAC ("audio/mp4a-latm") with a {@link MediaCodec} encoder.
 */
public final class AudioEncoder extends MediaEncoder {

	public static final Log2 log = Log2.create(AudioEncoder.class.getSimpleName());

	public final AudioConfig config;
	public BufferPool buffer;
	public final TimingRecord timing;
	public SineWaveBuffer writer;
	/**
	 * The capacity of Integer.MAX_VALUE leaves the queue effectively unbounded.
	 */
	public final BufferQueue queue = new BufferQueue(Integer.MAX_VALUE, new Scheduler(14));
	public final LinkedBlockingQueue frames = new LinkedBlockingQueue();
	public boolean paused = false;
	public AudioInputThread inputThread;
	public AudioOutputThread outputThread;

	public AudioEncoder(AudioConfig config) {
		super("AudioEncoder");
		new HashMap<>();

		// region Defensive copy
		final AudioConfig audioConfig = new AudioConfig();
		audioConfig.startIndex = config.startIndex;
		int channelCount = audioConfig.channelCount = config.channelCount;
		audioConfig.owner = (String) config.owner;
		// endregion
		this.config = audioConfig;

		// 88200 = 44100 samples per second * 2 bytes per sample
		TimingRecord timingRecord = new TimingRecord();
		// For example, a stereo config with channelCount 2 gives 176400 bytes per second.
		timingRecord.bytesPerSecond = 88200 * channelCount;
		timing = timingRecord;

		inputThread = new AudioInputThread(this);
		outputThread = new AudioOutputThread(this);
	}

	/**
	 * Sleeps for roughly the playback time of {@code count} buffers.
	 */
	public static void throttle(AudioEncoder encoder, int count) {
		AudioConfig config = encoder.config;
		try {
			// The sleep in milliseconds is bufferSize * count * 1000 / (sampleRate *
			// channelCount), using integer division. For example, bufferSize 4096, count 2, 44100
			// Hz and 2 channels gives 8192000 / 88200 = 92 ms. An interrupt ends the sleep early
			// and is swallowed.
			Thread.sleep(config.getBufferSize() * count * 1000L / (config.sampleRate * config.channelCount));
		} catch (InterruptedException e) {
		}
	}

	@Override
	public final int getEncodedBitRate() {
		// This is the same startIndex value that onPrepare writes into the format's "bitrate" key.
		return this.config.startIndex;
	}

	@Override
	public final void onPrepare() {
		AudioConfig config = this.config;
		MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, config.channelCount);
		format.setInteger("aac-profile", 2);
		format.setInteger("channel-mask", config.getChannelConfig());
		format.setInteger("bitrate", config.startIndex);
		try {
			String codecName = (String) config.owner;
			// A null codec name lets the platform choose any encoder for the AAC type.
			if (codecName != null) {
				this.mediaCodec = MediaCodec.createByCodecName(codecName);
			} else {
				this.mediaCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE. No surface and no crypto are attached.
		this.mediaCodec.configure(format, null, null, 1);
		this.mediaCodec.start();
		int bufferSize = config.getBufferSize();
		ByteBufferFactory factory = new ByteBufferFactory(bufferSize, 0);
		// Each pooled buffer comes from a factory sized to one getBufferSize() chunk of the
		// config.
		buffer = new BufferPool(500, factory);
		writer = new SineWaveBuffer(config);
	}

	@Override
	public final void onStart() {
		paused = false;
		outputThread.start();
		inputThread.start();
	}

	@Override
	public final void onStop() {
		// The codec and the threads keep running here; only the shared flag changes.
		paused = true;
	}

	@Override
	public final void onRelease() {
		super.onRelease();
		paused = false;

		// The pool is released only if onPrepare created it, so releasing without preparing is
		// tolerated.
		inputThread = null;

		outputThread = null;
		ObjectPool pool = this.buffer;
		if (pool != null) {
			pool.release();
			this.buffer = null;
		}
	}
}
