/*
 * Holds the application-wide bindings: a tip network service, two Room DAOs and a remote-config
 * repository. The static provide methods take the component to reach its application context
 * module. The databases behind the DAOs live in static INSTANCE fields shared by the whole
 * process, while each provideTipApiService call builds a new client. The config repository is made
 * at most once per component, and its first creation loads XML defaults into remote config and
 * starts a fetch.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.room.Room;

import app.api.TipApiService;
import app.database.JournalEntryDao;
import app.database.UserDao;
import app.dependency.DependencyModule;
import app.interceptor.NetworkInterceptor;
import app.module.ContextModule;
import app.module.JsonModule;
import app.network.repositories.FirebaseConfigRepository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.squareup.moshi.Moshi;
import com.welvotro.ror.data.room.JournalEntryDatabase;
import com.welvotro.ror.data.room.UserSettingsDatabase;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import org.cchmc.ror.readingbees.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class SingletonComponentImpl extends SingletonComponentBase {
  public final ApplicationContextModule applicationModule;

  public final DependencyModule dependencyModule;

  public final SingletonComponentImpl singletonComponent = this;

  public Provider<FirebaseConfigRepository> firebaseConfigRepositoryProvider;

  public SingletonComponentImpl(ApplicationContextModule applicationModule,
      DependencyModule dependencyModule) {
    this.applicationModule = applicationModule;
    this.dependencyModule = dependencyModule;

    // Wrap the provider so the repository is created only once
    Provider repositoryProvider = new FirebaseConfigRepositoryProvider<>();
    // DoubleCheck caches the first repository, so the XML parsing and fetch in
    // FirebaseConfigRepositoryProvider.get run once per component, on the first request.
    this.firebaseConfigRepositoryProvider = !(repositoryProvider instanceof DoubleCheck)
        ? DoubleCheck.provider(repositoryProvider) : repositoryProvider;
  }

  /**
   * Returns a new Retrofit service with its own OkHttpClient on each call; nothing is cached here,
   * and the component argument is only null-checked.
   */
  public static TipApiService provideTipApiService(SingletonComponentImpl singletonComponent) {
    Objects.requireNonNull(singletonComponent);
    Moshi json = JsonModule.provideJson();
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    Intrinsics.checkNotNullParameter(TimeUnit.SECONDS, "unit");
    clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
    clientBuilder.readTimeout(30, TimeUnit.SECONDS);
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    // BODY level logs request and response lines, headers and bodies of every call.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    clientBuilder.addInterceptor(loggingInterceptor);
    NetworkInterceptor networkInterceptor = new NetworkInterceptor();
    // Unlike the logging interceptor, a network interceptor runs on each actual network request,
    // including redirects and retries, and not for responses served from cache.
    clientBuilder.addNetworkInterceptor(networkInterceptor);
    OkHttpClient client = clientBuilder.build();
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    // The base URL comes from the ror.services.url system property and falls back to a fixed
    // default when unset; Retrofit rejects a base URL whose path does not end in a slash.
    retrofitBuilder.baseUrl(System.getProperty("ror.services.url", "https://services.example/"));
    retrofitBuilder.client(client);
    MoshiConverterFactory converterFactory = MoshiConverterFactory.create(json);
    retrofitBuilder.addConverterFactory(converterFactory);
    Object service = retrofitBuilder.build().create(TipApiService.class);
    Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(TipApiService::class.java)");
    return (TipApiService) service;
  }

  public static JournalEntryDao provideJournalEntryDao(SingletonComponentImpl singletonComponent) {
    Context context = ContextModule.provideContext(singletonComponent.applicationModule);
    JournalEntryDatabase database = JournalEntryDatabase.INSTANCE;
    // Double-checked locking: the unlocked read skips the lock once the database exists, and the
    // second read under LOCK stops two threads that both saw null from building two databases.
    if (database == null) {
      synchronized (JournalEntryDatabase.LOCK) {
        database = JournalEntryDatabase.INSTANCE;
        if (database == null) {
          // Building with the application context ties the database to the process rather than to
          // the context that was passed in.
          database = Room.databaseBuilder(context.getApplicationContext(), JournalEntryDatabase.class,
              "journalentrydatabase").build();
          JournalEntryDatabase.INSTANCE = database;
        }
      }
    }
    JournalEntryDao journalEntryDao = database.journalEntryDao();
    Objects.requireNonNull(journalEntryDao, "Cannot return null from a non-@Nullable @Provides method");
    return journalEntryDao;
  }

  /**
   * Same double-checked lazy creation as provideJournalEntryDao, but the database is built by the
   * companion's buildDatabase.
   */
  public static UserDao provideUserSettingsDao(SingletonComponentImpl singletonComponent) {
    Context context = ContextModule.provideContext(singletonComponent.applicationModule);
    UserSettingsDatabase database = UserSettingsDatabase.INSTANCE;
    if (database == null) {
      synchronized (UserSettingsDatabase.LOCK) {
        database = UserSettingsDatabase.INSTANCE;
        if (database == null) {
          database = UserSettingsDatabase.Companion.buildDatabase(context);
          UserSettingsDatabase.INSTANCE = database;
        }
      }
    }
    UserDao userDao = database.userDao();
    Objects.requireNonNull(userDao, "Cannot return null from a non-@Nullable @Provides method");
    return userDao;
  }

  @Override
  public final void injectApplication() {}

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(singletonComponent);
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonComponent);
  }

  /**
   * Inner rather than static, so get() can read the enclosing component's applicationModule.
   */
  public final class FirebaseConfigRepositoryProvider<T> implements Provider<T> {
    @Override
    public final T get() {
      Moshi json = JsonModule.provideJson();
      FirebaseConfigRepository repository = new FirebaseConfigRepository(json);
      FirebaseRemoteConfig remoteConfig = repository.remoteConfig;
      Context context = ContextModule.provideContext(applicationModule);
      // Collects key/value strings from the defaults XML; it stays empty if resources are missing
      // or parsing fails at the start.
      HashMap defaults = new HashMap<>();
      try {
        Resources resources = context.getResources();
        if (resources == null) {
          Log.e("FirebaseRemoteConfig",
              "Could not find the resources of the current context while trying to set defaults from an XML.");
        } else {
          XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
          int eventType = xml.getEventType();
          String currentTag = null;
          String key = null;
          String value = null;
          // Walks the parser events: a start tag records its name, text inside key or value stores
          // that string, and the end of an entry stores the pair. For example
          // <entry><key>a</key><value>b</value></entry> yields defaults {a=b}.
          for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
            if (eventType == XmlPullParser.START_TAG) {
              currentTag = xml.getName();
            } else if (eventType == XmlPullParser.END_TAG) {
              if (xml.getName().equals("entry")) {
                // An entry missing its key or value is dropped with a warning; both are then reset
                // so a partial entry cannot leak into the next one.
                if (key != null && value != null) {
                  defaults.put(key, value);
                } else {
                  Log.w("FirebaseRemoteConfig",
                      "An entry in the defaults XML has an invalid key and/or value tag.");
                }
                key = null;
                value = null;
              }
              // Clearing the tag on every end tag means text after a closing tag is not taken for
              // a key or value.
              currentTag = null;
            } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
              switch (currentTag) {
                case "key":
                  key = xml.getText();
                  break;
                case "value":
                  value = xml.getText();
                  break;
                default:
                  Log.w("FirebaseRemoteConfig",
                      "Encountered an unexpected tag while parsing the defaults XML.");
                  break;
              }
            }
          }
        }
      } catch (XmlPullParserException | IOException e) {
        // Parse errors are logged, not thrown; pairs gathered before the error are still stored as
        // defaults.
        Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
      }
      // Labelled block: on a JSON error the break skips the put, leaving the defaults cache
      // unchanged.
      storeDefaults: {
        ConfigContainer defaultsContainer;
        try {
          Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
          JSONArray abtExperiments = new JSONArray();
          JSONObject personalizationMetadata = new JSONObject();
          JSONObject configs = new JSONObject(defaults);
          // Defaults get the fixed defaults fetch time and empty experiment and personalization
          // data; only the config map carries values.
          defaultsContainer = new ConfigContainer(configs, fetchTime, abtExperiments, personalizationMetadata);
        } catch (JSONException e) {
          Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
          break storeDefaults;
        }
        remoteConfig.defaultConfigsCache.put(defaultsContainer);
      }
      FirebaseRemoteConfig fetchingRemoteConfig = repository.remoteConfig;
      // fetchAndActivate only starts the fetch and get() does not wait for it, so early readers
      // may see the defaults stored above.
      fetchingRemoteConfig.fetchAndActivate();
      return (T) repository;
    }
  }

}
