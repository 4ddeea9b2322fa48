// Stand-in for the ad id decoder: it decodes nothing and returns the id as it is given.
package com.uetpham.cps.ads.crypt;

public class AdsCrypt {
	public static String IdDecrypt(String id) {
		return id;
	}
}
