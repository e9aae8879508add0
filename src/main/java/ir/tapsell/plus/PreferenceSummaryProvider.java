/*
 * Builds the summary for a dictionary list preference. The value "1" shows the first caption, and
 * any other value is parsed as an id whose dictionary caption is looked up through DictionaryDao.
 */
package ir.tapsell.plus;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.calrirel.picodic.FragmentMainSetting;

public final class PreferenceSummaryProvider implements Preference.SummaryProvider {
  public final CharSequence[] captions;

  public final FragmentMainSetting fragment;

  public final ListPreference preference;


  public PreferenceSummaryProvider(FragmentMainSetting fragmentMainSetting, ListPreference listPreference, CharSequence[] charSequenceArr) {
    this.fragment = fragmentMainSetting;
    this.preference = listPreference;
    this.captions = charSequenceArr;
  }


  @Override
  public final CharSequence provideSummary(Preference preference) {
    ListPreference listPreference = this.preference;

    if (listPreference.getValue().equalsIgnoreCase("1")) {
      return this.captions[0];
    }

    try {
      // A value that is not a number, or any failure during the lookup, is caught and yields an
      // empty summary.
      return DictionaryDao.getById(fragment.getActivity(), Integer.parseInt(listPreference.getValue())).getCaption();
    } catch (Throwable th) {
      th.printStackTrace();
      return "";
    }
  }
}
