/*
 * Holds one dropdown entry: its label, icon resource, lock flag and an optional payload, which is
 * null when the shorter constructor is used.
 */
package rennetec.monkey.instrument;

public class MyDropdownItem {
	public String name;
	public int iconResId;
	public boolean unlocked;
	public Object userObject;
	
	public MyDropdownItem(String name, int iconResId, boolean unlocked) {
		this(name, iconResId, unlocked, null);
	}
	public MyDropdownItem(String name, int iconResId, boolean unlocked, Object userObject) {
		this.name = name;
		this.iconResId = iconResId;
		this.unlocked = unlocked;
		this.userObject = userObject;
	}
}
