package app.tango.core;

import java.lang.reflect.Member;

public class isInProtectionProcess {

	public static Member[] protection = new Member[memberCount()];

	private static int memberCount() {
		return 1;
	}
	
	static {
		Protection.register();
	}
}
