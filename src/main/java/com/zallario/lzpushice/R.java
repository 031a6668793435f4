package com.zallario.lzpushice;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131689513;

        private string() {}
    }
}
