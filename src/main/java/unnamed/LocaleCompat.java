/*
 * Converts between LocaleListCompat and platform LocaleList via comma-separated language-tag
 * strings. It also reads, copies and applies locale lists on Configuration objects and sets the
 * process default.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

import androidx.core.os.LocaleListCompat;

public abstract class LocaleCompat {
   public static void applyLocales(Configuration config, LocaleListCompat appLocales) {
      LocaleList locales = LocaleList.forLanguageTags(appLocales.toLanguageTags());
      config.setLocales(locales);
   }

   /**
    * Result is written only when the lists differ. The legacy locale field is copied with the list
    * so the two stay consistent, and equal lists leave result untouched.
    */
   public static void copyLocales(Configuration source, Configuration target, Configuration result) {
      LocaleList sourceLocales = source.getLocales();
      LocaleList targetLocales = target.getLocales();
      if (!sourceLocales.equals(targetLocales)) {
         result.setLocales(targetLocales);
         result.locale = target.locale;
      }
   }

   public static LocaleListCompat getAppLocales(Configuration config) {
      String languageList = config.getLocales().toLanguageTags();
      // An empty tag list gives the empty list. The -1 split keeps trailing empties, so "en,"
      // yields the tags "en" and "".
      if (languageList != null) {
         if (!languageList.isEmpty()) {
            // Each tag goes through Locale.forLanguageTag, so a tag it cannot parse becomes a
            // locale with no language rather than an error.
            String[] tags = languageList.split(",", -1);
            int count = tags.length;
            Locale[] locales = new Locale[count];

            for(int i = 0; i < count; ++i) {
               locales[i] = Locale.forLanguageTag(tags[i]);
            }

            return LocaleListCompat.create(locales);
         }
      }

      return LocaleListCompat.getEmptyLocaleList();
   }

   /**
    * LocaleList.setDefault changes the default for the whole process, not just one configuration.
    */
   public static void setDefaultLocales(LocaleListCompat appLocales) {
      LocaleList locales = LocaleList.forLanguageTags(appLocales.toLanguageTags());
      LocaleList.setDefault(locales);
   }
}
