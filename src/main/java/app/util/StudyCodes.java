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
    public List<StudyCode> studyCodes;

    public StudyCodes(FirebaseConfigRepository repositoryContext) {
        // Reads "study_codes" from the activated config, falling back to the defaults.
        ConfigGetParameterHandler handler = repositoryContext.remoteConfig.getHandler;
        ConfigContainer activated = ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache);
        List<StudyCode> list = null;
        String s4;
        if (activated != null) {
            try {
                s4 = activated.getConfigs().getString("study_codes");
            } catch (JSONException e) {
                s4 = null;
            }
        } else {
            s4 = null;
        }
        // The activated value wins; defaults are read only when it is absent or unreadable.
        if (s4 != null) {
            handler.callListeners("study_codes", ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache));
        } else {
            ConfigContainer defaults = ConfigGetParameterHandler.getConfigsFromCache(handler.defaultConfigsCache);
            if (defaults != null) {
                try {
                    s4 = defaults.getConfigs().getString("study_codes");
                } catch (JSONException e) {
                    s4 = null;
                }
            } else {
                s4 = null;
            }
            // If neither source holds the key, logParameterValueDoesNotExist logs the key and type name, and
            // an empty string is parsed.
            if (s4 == null) {
                ConfigGetParameterHandler.logParameterValueDoesNotExist("study_codes", "String");
                s4 = "";
            }
        }
        StudyCodesResponse fromJson = null;
        try {
            fromJson = (StudyCodesResponse) repositoryContext.parser.adapter(StudyCodesResponse.class).fromJson(s4);
        } catch (Exception ignored) {

        }
        // list is never assigned, so any swallowed parse exception leaves studyCodes null.
        this.studyCodes = fromJson == null ? list : fromJson.getStudyCodes();
    }

    public final boolean isSummerStudyCode(String str) {
        Object obj;
        if (str == null) {
            return false;
        }
        // Only the first 6 characters are compared against the summer code.
        String take = StringsKt.take(str, 6);
        Iterable<StudyCode> iterable = this.studyCodes;
        String code = null;
        // With a null list, code stays null and String.equals(null) returns false.
        if (iterable != null) {
            Iterator<StudyCode> it = iterable.iterator();
            // If the list is loaded but has no SUMMER_STUDY entry, obj stays null and the result
            // is false.
            while(true) {
                if(!it.hasNext()) {
                    obj = null;
                    break;
                }
                Object next = it.next();
                if(((StudyCode)next).getName() == StudyCodeNames.SUMMER_STUDY) {
                    obj = next;
                    break;
                }
            }

            StudyCode studyCode = (StudyCode) obj;
            if (studyCode != null) {
                code = studyCode.getCode();
            }
        }
        return take.equals(code);
    }
}
