/*
 * Lists countries, languages and regions from the JDK's locale data, each as a code with its
 * English display name. Countries and languages keep the order of the ISO code lists, and regions
 * are sorted by their language tag.
 */
package chain.modules.main.aspect;

import chain.modules.main.data.Country;
import chain.modules.main.data.Language;
import chain.modules.main.data.Region;
import chain.modules.main.para.LocaleFilter;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/** Countries, languages and regions known to Java, named in English
 */
public class LocaleAspect {

	public List<Country> findCountries() {
		return Arrays.stream(Locale.getISOCountries())
				.map(code -> new Country(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH)))
				.collect(Collectors.toList());
	}

	public List<Language> findLanguages() {
		return Arrays.stream(Locale.getISOLanguages())
				.map(code -> new Language(code, new Locale(code).getDisplayLanguage(Locale.ENGLISH)))
				.collect(Collectors.toList());
	}

	public List<Region> findRegions(LocaleFilter filter) {
		// Locales without a country are dropped, so "de-DE" appears but "de" does not.
		return Arrays.stream(Locale.getAvailableLocales()).filter(locale -> !locale.getCountry().isEmpty())
				.map(locale -> new Region(locale.toLanguageTag(), locale.getDisplayName(Locale.ENGLISH)))
				.sorted(Comparator.comparing(Region::getCode)).collect(Collectors.toList());
	}
}
