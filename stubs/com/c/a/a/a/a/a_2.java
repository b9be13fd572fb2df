// Stand-in for an analytics destination factory that TunerApp hands to Segment's use(...); its
// real package can't be told. Plain: it creates no destination.
package com.c.a.a.a.a;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class a_2 {
    public static final Integration.Factory a = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "a_2";
        }
    };
}
