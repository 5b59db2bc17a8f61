/*
 * Loads the study code list once, at construction, from the remote config value "study_codes",
 * taking the activated config before the defaults, and then answers whether a given code is the
 * summer study code. The constructor parses the JSON with the repository's parser into a
 * StudyCodesResponse; when nothing parses, studyCodes stays null and isSummerStudyCode treats that
 * as no match. studyCodes holds the config as it was at construction unless the field is
 * reassigned.
 */
package app.util;

import com.welvotro.ror.data.enums.studycodes.StudyCodeNames;
import com.welvotro.ror.network.models.studycodes.StudyCode;
import com.welvotro.ror.network.models.studycodes.StudyCodesResponse;

import app.network.repositories.FirebaseConfigRepository;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.text.StringsKt;

import org.json.JSONException;

public final class StudyCodes {
    /**
     * Null when the config value could not be parsed; the field is public and mutable.
     */
    public List<StudyCode> studyCodes;

    public StudyCodes(FirebaseConfigRepository repository) {
        // Reads "study_codes" from the activated config, falling back to the defaults.
        ConfigGetParameterHandler handler = repository.remoteConfig.getHandler;
        // getConfigsFromCache gives null when the activated cache holds nothing, and that sends
        // the lookup on to the defaults.
        ConfigContainer activated = ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache);
        List<StudyCode> list = null;
        String studyCodesJson;
        if (activated != null) {
            try {
                // A missing key makes getString throw JSONException, which is handled the same way
                // as having no activated config.
                studyCodesJson = activated.getConfigs().getString("study_codes");
            } catch (JSONException e) {
                studyCodesJson = null;
            }
        } else {
            studyCodesJson = null;
        }
        if (studyCodesJson != null) {
            // Listeners are told about the key only when its value came from the activated config,
            // not when it came from the defaults or the empty fallback.
            handler.callListeners("study_codes", ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache));
        } else {
            ConfigContainer defaults = ConfigGetParameterHandler.getConfigsFromCache(handler.defaultConfigsCache);
            if (defaults != null) {
                try {
                    studyCodesJson = defaults.getConfigs().getString("study_codes");
                } catch (JSONException e) {
                    studyCodesJson = null;
                }
            } else {
                studyCodesJson = null;
            }
            // If neither source holds the key, logParameterValueDoesNotExist logs the key and type name, and
            // an empty string is parsed.
            if (studyCodesJson == null) {
                ConfigGetParameterHandler.logParameterValueDoesNotExist("study_codes", "String");
                studyCodesJson = "";
            }
        }
        StudyCodesResponse response = null;
        try {
            // Any parse exception, for example from malformed JSON, is swallowed and leaves
            // response null.
            response = repository.parser.adapter(StudyCodesResponse.class).fromJson(studyCodesJson);
        } catch (Exception ignored) {

        }
        // list is always null here, so a failed parse stores null rather than an empty list.
        this.studyCodes = response == null ? list : response.getStudyCodes();
    }

    public final boolean isSummerStudyCode(String studyCode) {
        Object summerEntry;
        if (studyCode == null) {
            return false;
        }
        // Only the first 6 characters are compared against the summer code.
        String prefix = StringsKt.take(studyCode, 6);
        Iterable<StudyCode> codes = this.studyCodes;
        String code = null;
        if (codes != null) {
            Iterator<StudyCode> it = codes.iterator();
            // If the list is loaded but has no SUMMER_STUDY entry, summerEntry stays null and the result
            // is false.
            while(true) {
                if(!it.hasNext()) {
                    summerEntry = null;
                    break;
                }
                Object next = it.next();
                // Enum names are compared by identity, and if several entries are SUMMER_STUDY the
                // first one wins.
                if(((StudyCode)next).getName() == StudyCodeNames.SUMMER_STUDY) {
                    summerEntry = next;
                    break;
                }
            }

            StudyCode summerStudy = (StudyCode) summerEntry;
            if (summerStudy != null) {
                code = summerStudy.getCode();
            }
        }
        // The prefix must equal the summer code exactly: for "ABC1234" the prefix "ABC123" matches
        // a code "ABC123", while a shorter input such as "ABC" is compared whole. A null code,
        // from an unloaded list or a missing entry, never matches.
        return prefix.equals(code);
    }
}
