package com.shizhefei.view.multitype;

public final class R {
	private R() {
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131820665;
	}

	public static final class id {
		private id() {
		}

		public static final int image = 2131362967;
	}
}
