package chain.modules.main.aspect.text;

import chain.modules.main.data.Text;
import chain.modules.main.para.TextFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Texts of the modules' resource bundles
 */
public class TextAspect {

	/**
	 * @param filter
	 * @return one text a key of the bundle of module and lang, empty where there is no bundle
	 */
	public List<Text> findTexts(TextFilter filter) {
		// Module defaults to "main" and names the bundle "chain.modules.main." plus the module.
		String module = filter.getModule() == null ? "main" : filter.getModule();
		List<Text> texts = new ArrayList<>();
		ResourceBundle bundle;
		try {
			bundle = ResourceBundle.getBundle("chain.modules.main." + module,
					filter.getLang() == null ? Locale.ROOT : Locale.forLanguageTag(filter.getLang()));
		} catch (MissingResourceException e) {
			// A missing bundle gives an empty list rather than an error.
			return texts;
		}
		// keySet also holds keys inherited from parent bundles.
		for (String key : bundle.keySet()) {
			if (filter.getKey() == null || filter.getKey().equals(key)) {
				Text text = new Text();
				text.setKey(key);
				text.setModule(module);
				// The lang is the one asked for, not the locale of the bundle that answered.
				text.setLang(filter.getLang());
				text.setText(bundle.getString(key));
				texts.add(text);
			}
		}
		return texts;
	}
}
