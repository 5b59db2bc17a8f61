/*
 * Holds the parent-and-child profile that UserDaoImpl stores, with value equality over all nine
 * fields. formattedBirthday() renders the optional birthday as month/day/year text.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class User {
    public String parentName;

    public String childName;
    public boolean notBorn;

    public Date birthday;

    public String zipCode;

    public String studyCode;
    public int readingGoal;

    public String deviceFingerprint;

    public int id;

    /**
     * This constructor fills id with 1. UserDaoImpl binds that value unchanged, since its nullif
     * only turns 0 into NULL.
     */
    public User(final String parentName, final String childName, final boolean notBorn, final Date birthday, final String zipCode, final String studyCode, final int readingGoal, final String deviceFingerprint) {
        this(parentName, childName, notBorn, birthday, zipCode, studyCode, readingGoal, deviceFingerprint, 1);
    }

    public User(String parentName, String childName, boolean notBorn, Date birthday, String zipCode, String studyCode, int readingGoal, String deviceFingerprint, int id) {
        // birthday and studyCode are the only reference fields not passed to checkNotNullParameter. hashCode
        // treats those two as possibly null and calls hashCode() on the other four directly.
        Intrinsics.checkNotNullParameter(parentName, "parentName");
        Intrinsics.checkNotNullParameter(childName, "childName");
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        Intrinsics.checkNotNullParameter(deviceFingerprint, "deviceFingerprint");
        this.parentName = parentName;
        this.childName = childName;
        this.notBorn = notBorn;
        this.birthday = birthday;
        this.zipCode = zipCode;
        this.studyCode = studyCode;
        this.readingGoal = readingGoal;
        this.deviceFingerprint = deviceFingerprint;
        this.id = id;
    }

    public String formattedBirthday() {
        String result;
        if (this.birthday != null) {
            // A new formatter is built on each call. The pattern gives a two-digit month and day
            // and a four-digit year, formatted for the device's default locale. A null birthday
            // returns null instead of text.
            DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            String format = formatter.format(birthday);
            Intrinsics.checkNotNullExpressionValue(format, "sdf.format(date)");
            result = format;
        } else {
            result = null;
        }

        return result;
    }



    /**
     * Fields are compared in declaration order, and the method returns at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal, which matters for birthday and studyCode.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof User)) {
            return false;
        } else {
            User user = (User)other;
            if (!Intrinsics.areEqual(this.parentName, user.parentName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.childName, user.childName)) {
                return false;
            } else if (this.notBorn != user.notBorn) {
                return false;
            } else if (!Intrinsics.areEqual(this.birthday, user.birthday)) {
                return false;
            } else if (!Intrinsics.areEqual(this.zipCode, user.zipCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.studyCode, user.studyCode)) {
                return false;
            } else if (this.readingGoal != user.readingGoal) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceFingerprint, user.deviceFingerprint)) {
                return false;
            } else {
                return this.id == user.id;
            }
        }
    }

    /**
     * Prints every field in declaration order. StringBuilder writes a null field as the text null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("User(parentName=").append(this.parentName).append(", childName=").append(this.childName).append(", notBorn=").append(this.notBorn).append(", birthday=").append(this.birthday).append(", zipCode=")
                .append(this.zipCode).append(", studyCode=").append(this.studyCode).append(", readingGoal=").append(this.readingGoal).append(", deviceFingerprint=")
                .append(this.deviceFingerprint).append(", id=").append(this.id).append(')');
        return builder.toString();
    }

    public int hashCode() {
        // Uses the usual multiply-by-31 scheme over the same fields equals() compares, so equal
        // Users hash equally. Booleans add 1 or 0, and int overflow simply wraps.
        int result = this.parentName.hashCode();
        result = (result * 31 + this.childName.hashCode()) * 31;
        int notBornHash = this.notBorn ? 1 : 0;

        int withNotBorn = (result + notBornHash) * 31;
        int fieldHash;
        if (this.birthday == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.birthday.hashCode();
        }

        result = (withNotBorn + fieldHash) * 31 + this.zipCode.hashCode();
        String studyCode = this.studyCode;
        fieldHash = 0;
        if (studyCode != null) {
            fieldHash = studyCode.hashCode();
        }

        // readingGoal and id enter as their raw int values. For example, two Users that differ
        // only by an id of 5 versus 6 have hashes exactly 1 apart.
        return (((result * 31 + fieldHash) * 31 + this.readingGoal) * 31 + this.deviceFingerprint.hashCode()) * 31 + this.id;
    }
}
