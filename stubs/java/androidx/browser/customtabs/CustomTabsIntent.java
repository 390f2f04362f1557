// Stand-in for androidx.browser (not served by Maven Central): opens the link with ACTION_VIEW, as a custom tab does without a browser that supports them.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {
    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static final class Builder {
        private CustomTabColorSchemeParams defaultColors;

        public Builder setDefaultColorSchemeParams(CustomTabColorSchemeParams params) {
            this.defaultColors = params;
            return this;
        }

        public CustomTabsIntent build() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (defaultColors != null && defaultColors.toolbarColor != null) {
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", defaultColors.toolbarColor.intValue());
            }
            return new CustomTabsIntent(intent);
        }
    }
}
