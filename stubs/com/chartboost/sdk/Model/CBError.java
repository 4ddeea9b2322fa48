// Stand-in for the Chartboost SDK's errors; the stand-in's ads never fail.
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError {
	}

	public enum CBClickError {
	}
}
