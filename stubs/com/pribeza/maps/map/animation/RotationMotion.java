// Stand-in for the map library's rotation animation: turns from one angle (degrees) to another the
// shorter way round, giving values in 0..359.
package com.pribeza.maps.map.animation;

public class RotationMotion extends Motion {

	public RotationMotion(int fromDeg, int toDeg, int durationMs) {
		super(fromDeg, fromDeg + shortestTurn(fromDeg, toDeg), durationMs,
				durationMs > 0 ? shortestTurn(fromDeg, toDeg) / (float) durationMs : 0, 0);
	}

	private static int shortestTurn(int fromDeg, int toDeg) {
		return ((toDeg - fromDeg) % 360 + 540) % 360 - 180;
	}

	@Override
	public int getValue() {
		return ((super.getValue() % 360) + 360) % 360;
	}
}
