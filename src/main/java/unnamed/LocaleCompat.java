package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleCompat {
   public static void applyLocales(Configuration config, mh0 appLocales) {
      LocaleList locales = LocaleList.forLanguageTags(appLocales.a.a.toLanguageTags());
      config.setLocales(locales);
   }

   public static void copyLocales(Configuration source, Configuration target, Configuration result) {
      LocaleList sourceLocales = source.getLocales();
      LocaleList targetLocales = target.getLocales();
      // Write only when the lists differ, and copy the single locale field too so both forms
      // agree.
      if (!sourceLocales.equals(targetLocales)) {
         result.setLocales(targetLocales);
         result.locale = target.locale;
      }
   }

   public static mh0 getAppLocales(Configuration config) {
      String languageList = config.getLocales().toLanguageTags();
      // An empty tag list gives mh0.b. The -1 split keeps trailing empties, so "en," yields the
      // tags "en" and "".
      if (languageList != null) {
         mh0 emptyLocales = mh0.b;
         if (!languageList.isEmpty()) {
            String[] tags = languageList.split(",", -1);
            int count = tags.length;
            Locale[] locales = new Locale[count];

            for(int i = 0; i < count; ++i) {
               locales[i] = kh0.a(tags[i]);
            }

            return mh0.a(lh0.a(locales));
         }
      }

      return mh0.b;
   }

   public static void setDefaultLocales(mh0 appLocales) {
      // This changes the default locale list for the whole process.
      LocaleList locales = LocaleList.forLanguageTags(appLocales.a.a.toLanguageTags());
      LocaleList.setDefault(locales);
   }
}
