package app.di;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.api.TipApiService;
import app.database.JournalEntryDao;
import app.database.UserDao;
import app.dependency.DependencyModule;
import app.interceptor.NetworkInterceptor;
import app.module.ContextModule;
import app.module.JsonModule;
import app.network.repositories.FirebaseConfigRepository;

import b2.q_2;

import bb.w_2;

import com.welvotro.ror.data.room.JournalEntryDatabase;
import com.welvotro.ror.data.room.UserSettingsDatabase;

import f1.y_2;

import g7.d0_2;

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

/**
 * Holds the module instances and the one shared FirebaseConfigRepository provider used by every
 * view model and fragment.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
  public final p7.a_2 applicationModule;

  public final DependencyModule dependencyModule;

  public final SingletonComponentImpl singletonComponent = this;

  public Provider<FirebaseConfigRepository> firebaseConfigRepositoryProvider;

  public SingletonComponentImpl(p7.a_2 applicationModuleParam,
      DependencyModule dependencyModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.dependencyModule = dependencyModuleParam;

    // Wrap the provider so the repository is created only once
    Provider repositoryProvider = new FirebaseConfigRepositoryProvider<>();
    this.firebaseConfigRepositoryProvider = !(repositoryProvider instanceof r7.a_2)
        ? new r7.a_2<>(repositoryProvider) : repositoryProvider;
  }

  /**
   * Each call builds a new HTTP client and Retrofit instance. Callers never share a client through
   * this method.
   */
  public static TipApiService provideTipApiService(SingletonComponentImpl singletonComponent) {
    // Fails fast with NullPointerException on a null component.
    Objects.requireNonNull(singletonComponent);
    d0_2 json = JsonModule.provideJson();
    w_2.a_2 clientBuilder = new w_2.a_2();
    Intrinsics.checkNotNullParameter(TimeUnit.SECONDS, "unit");
    clientBuilder.r = cb.c_2.b();
    clientBuilder.s = cb.c_2.b();
    nb.b_2 loggingInterceptor = new nb.b_2();
    loggingInterceptor.b = 4;
    clientBuilder.c.add(loggingInterceptor);
    NetworkInterceptor networkInterceptor = new NetworkInterceptor();
    clientBuilder.d.add(networkInterceptor);
    w_2 client = new w_2(clientBuilder);
    qb.d0_2.b_2 retrofitBuilder = new qb.d0_2.b_2();
    // Retrofit requires the base URL to end with "/", otherwise it throws
    // IllegalArgumentException.
    retrofitBuilder.a(System.getProperty("ror.services.url", "https://services.example/"));
    retrofitBuilder.b = client;
    rb.a_2 converterFactory = new rb.a_2(json);
    retrofitBuilder.d.add(converterFactory);
    Object service = retrofitBuilder.b().b(TipApiService.class);
    Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(TipApiService::class.java)");
    return (TipApiService) service;
  }

  /**
   * Re-reading INSTANCE inside the lock keeps a thread that waited on LOCK from building a second
   * database. The application context is used so the database never holds on to a shorter-lived
   * context.
   */
  public static JournalEntryDao provideJournalEntryDao(SingletonComponentImpl singletonComponent) {
    Context context = ContextModule.provideContext(singletonComponent.applicationModule);
    JournalEntryDatabase database = JournalEntryDatabase.INSTANCE;
    if (database == null) {
      synchronized (JournalEntryDatabase.LOCK) {
        database = JournalEntryDatabase.INSTANCE;
        if (database == null) {
          database = (JournalEntryDatabase) y_2.a(context.getApplicationContext(), JournalEntryDatabase.class,
              "journalentrydatabase").a();
          JournalEntryDatabase.INSTANCE = database;
        }
      }
    }
    JournalEntryDao journalEntryDao = database.journalEntryDao();
    // Turns a null DAO into an immediate NullPointerException carrying this message.
    Objects.requireNonNull(journalEntryDao, "Cannot return null from a non-@Nullable @Provides method");
    return journalEntryDao;
  }

  public static UserDao provideUserSettingsDao(SingletonComponentImpl singletonComponent) {
    Context context = ContextModule.provideContext(singletonComponent.applicationModule);
    UserSettingsDatabase database = UserSettingsDatabase.INSTANCE;
    if (database == null) {
      synchronized (UserSettingsDatabase.LOCK) {
        database = UserSettingsDatabase.INSTANCE;
        if (database == null) {
          // Unlike the other databases, this one receives the context as given. buildDatabase
          // decides which context it keeps.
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
  public final n7.b_2 serviceComponentBuilder() {
    return new ServiceComponentBuilder(singletonComponent);
  }

  /**
   * Builds the repository, loads the XML defaults into it and then starts a fetch. The singleton
   * wrapper ensures this runs once per component.
   */
  public static final class FirebaseConfigRepositoryProvider<T> implements Provider<T> {
    @Override
    public final T get() {
      d0_2 json = JsonModule.provideJson();
      FirebaseConfigRepository repository = new FirebaseConfigRepository(json);
      e6.b_2 remoteConfig = repository.remoteConfig;
      Context context = remoteConfig.a;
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
          // Each <entry> needs both <key> and <value>. For example,
          // <entry><key>k</key><value>v</value></entry> adds k -> v.
          for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
            if (eventType == XmlPullParser.START_TAG) {
              currentTag = xml.getName();
            } else if (eventType == XmlPullParser.END_TAG) {
              if (xml.getName().equals("entry")) {
                // An entry missing either part is logged and skipped, and the rest of the file is
                // still read.
                if (key != null && value != null) {
                  defaults.put(key, value);
                } else {
                  Log.w("FirebaseRemoteConfig",
                      "An entry in the defaults XML has an invalid key and/or value tag.");
                }
                // Reset on every entry end so one entry's key can never pair with the next entry's
                // value.
                key = null;
                value = null;
              }
              // Cleared at every end tag, so whitespace between elements is never taken as a key
              // or value.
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
        // On a parse error, the entries read so far remain in defaults. If resources are null,
        // defaults stays empty and is still stored.
        Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
      }
      // Breaking out of this block on JSONException skips storing the defaults, but the fetch
      // below still starts.
      storeDefaults: {
        f6.c_2 defaultsContainer;
        try {
          new JSONObject();
          Date fetchTime = f6.c_2.f;
          JSONArray abtExperiments = new JSONArray();
          JSONObject personalizationMetadata = new JSONObject();
          JSONObject configs = new JSONObject(defaults);
          defaultsContainer = new f6.c_2(configs, fetchTime, abtExperiments, personalizationMetadata);
        } catch (JSONException e) {
          Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
          i3.l_2.e(null);
          break storeDefaults;
        }
        remoteConfig.f.c(defaultsContainer).o(f1.b_2.D);
      }
      e6.b_2 fetchingRemoteConfig = repository.remoteConfig;
      com.google.firebase.remoteconfig.internal.a_2 fetchHandler = fetchingRemoteConfig.g;
      long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds",
          com.google.firebase.remoteconfig.internal.a_2.i);
      fetchHandler.e.b().h(fetchHandler.c, new q_2(fetchHandler, minimumFetchInterval)).o(f1.c_2.E)
          .p(fetchingRemoteConfig.c, new e6.a_2(fetchingRemoteConfig));
      return (T) repository;
    }
  }

}
