// Stand-in for the Cast receiver SDK (cast-tv, not served): the receiver's custom namespaces.
package com.google.android.gms.cast.tv;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CastReceiverOptions {
    private final List<String> customNamespaces;

    private CastReceiverOptions(Builder builder) {
        customNamespaces = new ArrayList<>(builder.customNamespaces);
    }

    public List<String> getCustomNamespaces() { return customNamespaces; }

    public static final class Builder {
        private List<String> customNamespaces = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder setCustomNamespaces(List<String> namespaces) {
            customNamespaces = namespaces;
            return this;
        }

        /**
         * Ignored in this stub; the Cast receiver SDK makes it the receiver's status text.
         */
        public Builder setStatusText(String text) {
            return this;
        }

        public CastReceiverOptions build() { return new CastReceiverOptions(this); }
    }
}
