// Stand-in for the map library's animated value: moves from a start value with a velocity that a
// constant deceleration may slow, by the time elapsed since start() (SystemClock's uptime).
package com.pribeza.maps.map.animation;

import android.os.SystemClock;

public class Motion {

	private final int startValue;
	private final int destinationValue;
	private final long duration;
	private final float velocity;
	private final float deceleration;
	private long startTime;
	private int lastValue;
	private boolean finished;

	protected Motion(int startValue, int destinationValue, long duration, float velocity, float deceleration) {
		this.startValue = startValue;
		this.destinationValue = destinationValue;
		this.duration = duration;
		this.velocity = velocity;
		this.deceleration = deceleration;
	}

	/** Moves from one value to another at constant speed in durationMs. */
	public static Motion createLinearMotion(int from, int to, int durationMs) {
		return new Motion(from, to, durationMs, durationMs > 0 ? (to - from) / (float) durationMs : 0, 0);
	}

	/** Moves at velocity (px per ms) slowed by friction (px per ms^2) until it rests. */
	public static Motion createFrictionMotion(int start, float velocity, float friction) {
		long duration = (long) (Math.abs(velocity) / friction);
		int destination = Math.round(start + velocity * duration / 2);
		return new Motion(start, destination, duration, velocity, Math.signum(velocity) * friction);
	}

	public void start() {
		startTime = SystemClock.uptimeMillis();
		lastValue = startValue;
		finished = false;
	}

	/** The value now; the motion counts as finished once its destination value has been read. */
	public int getValue() {
		return readValue();
	}

	/** The change of the value since it was last read. */
	public int getValueChange() {
		int previous = lastValue;
		return readValue() - previous;
	}

	private int readValue() {
		long t = SystemClock.uptimeMillis() - startTime;
		if (t >= duration) {
			finished = true;
			lastValue = destinationValue;
		} else {
			lastValue = Math.round(startValue + velocity * t - deceleration * t * t / 2);
		}
		return lastValue;
	}

	public boolean isFinished() {
		return finished;
	}

	public int getDestinationValue() {
		return destinationValue;
	}
}
