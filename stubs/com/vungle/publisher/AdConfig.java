// Stand-in for the Vungle SDK's play settings.
package com.vungle.publisher;

public class AdConfig {
	boolean mIncentivized = false;

	public void setIncentivized(boolean isIncentivized) {
		mIncentivized = isIncentivized;
	}
}
