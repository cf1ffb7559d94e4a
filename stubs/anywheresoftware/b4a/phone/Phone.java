package anywheresoftware.b4a.phone;

import android.os.Build;

/**
 * Stand-in for B4A's Phone: the device's model, SDK level, product and maker.
 */
public class Phone {
	public String getModel() {
		return Build.MODEL;
	}

	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public String getProduct() {
		return Build.PRODUCT;
	}

	public String getManufacturer() {
		return Build.MANUFACTURER;
	}
}
