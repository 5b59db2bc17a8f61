/*
 * convertToList parses stored JSON text into a List<JournalEntryType>, building a Moshi adapter
 * for that parameterized type on each call. The public moshi instance has no custom adapters, so
 * the enums are read through Moshi's built-in enum handling.
 */
package app.serialization;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.welvotro.ror.data.enums.JournalEntryType;

import java.io.IOException;
import java.util.List;

/**
 * Room converters for JournalEntry.types, kept as JSON text. The DAO writes the list with
 * {@link #moshi} itself; this class reads it back.
 */
public final class EntryConverters {
  public final Moshi moshi = new Moshi.Builder().build();

  /** The DAO passes a kind; there is one set of converters, so it is not read. */
  public EntryConverters(int kind) {
  }

  /** Null for SQL NULL and for the text "null" (what a null list is written as). */
  public List<JournalEntryType> convertToList(String value) throws IOException {
    if (value == null) {
      return null;
    }
    // Malformed text makes fromJson throw an IOException, and an unknown constant name makes it
    // throw JsonDataException; neither is caught here.
    return moshi.<List<JournalEntryType>>adapter(
        Types.newParameterizedType(List.class, JournalEntryType.class)).fromJson(value);
  }
}
