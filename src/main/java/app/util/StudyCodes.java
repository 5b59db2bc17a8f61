package app.util;

import com.welvotro.ror.data.enums.studycodes.StudyCodeNames;
import com.welvotro.ror.network.models.studycodes.StudyCode;
import com.welvotro.ror.network.models.studycodes.StudyCodesResponse;

import app.network.repositories.FirebaseConfigRepository;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.text.StringsKt;

public final class StudyCodes {
    public List<StudyCode> studyCodes;

    public StudyCodes(FirebaseConfigRepository repositoryContext) {
        // Reads "study_codes" from the activated config, falling back to the defaults, else "".
        List<StudyCode> list = null;
        String s4 = repositoryContext.remoteConfig.getString("study_codes");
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
            // If the list is loaded but has no SUMMER_STUDY entry, this throws
            // NoSuchElementException instead of returning false.
            while(true) {
                if(!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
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
