// Stand-in for the map library's routing options. The values are kept only: the straight-line
// routes of the NavigationManager stand-in have no roads to avoid.
package com.pribeza.maps.navigation;

public class RoutingOptions {

	public static class Builder {

		private final RoutingOptions options = new RoutingOptions();

		public static Builder newInstance() {
			return new Builder();
		}

		public Builder avoidFerries(boolean avoid) {
			options.avoidFerries = avoid;
			return this;
		}

		public Builder avoidHighways(boolean avoid) {
			options.avoidHighways = avoid;
			return this;
		}

		public Builder avoidTollRoads(boolean avoid) {
			options.avoidTollRoads = avoid;
			return this;
		}

		public Builder avoidUnpavedRoads(boolean avoid) {
			options.avoidUnpavedRoads = avoid;
			return this;
		}

		public RoutingOptions build() {
			return options;
		}
	}

	private boolean avoidFerries;
	private boolean avoidHighways;
	private boolean avoidTollRoads;
	private boolean avoidUnpavedRoads;
}
