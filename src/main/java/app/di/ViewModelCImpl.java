/*
 * Creates the app's seven view models on demand. The constructor makes one SwitchingProvider per
 * view model, each tagged with an id, and createViewModelMap stores them under the view models'
 * class names. When a view model is requested, its provider's get() switches on the id and builds
 * the whole object graph from the singleton component: Room databases, DAOs, repositories, API
 * services, context and coroutine dispatchers. The providers, the map keys and the id cases must
 * stay in step with each other and with the name set in ActivityCImpl.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.room.Room;

import app.api.TipApiService;
import app.api.YoutubeApiService;
import app.database.AwardDao;
import app.database.JournalEntryDao;
import app.database.TipDao;
import app.database.UserDao;
import app.database.VideoDao;
import app.module.ContextModule;
import app.module.DispatcherModule;
import app.module.JsonModule;
import app.network.repositories.AwardsRepository;
import app.network.repositories.EventsRepository;
import app.network.repositories.FirebaseConfigRepository;
import app.network.repositories.ResourcesRepository;
import app.network.repositories.TipsRepository;
import app.network.repositories.VideoRepository;

import com.welvotro.ror.data.room.AwardsDatabase;
import com.welvotro.ror.data.room.TipsDatabase;
import com.welvotro.ror.data.room.VideoDatabase;
import com.welvotro.ror.viewmodels.AwardsViewModel;
import com.welvotro.ror.viewmodels.EventsViewModel;
import com.welvotro.ror.viewmodels.ResourcesViewModel;
import com.welvotro.ror.viewmodels.SplashScreenViewModel;
import com.welvotro.ror.viewmodels.TipsViewModel;
import com.welvotro.ror.viewmodels.UserSettingsViewModel;
import com.welvotro.ror.viewmodels.VideoViewModel;

import com.squareup.moshi.Moshi;

import dagger.internal.MapBuilder;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Maps each view-model class name to a SwitchingProvider. The provider's id picks the case in
 * get().
 */
public final class ViewModelCImpl extends ViewModelCBase {
  /**
   * Source of every module and static provider that the cases use. It is the same instance every
   * SwitchingProvider receives.
   */
  public final SingletonComponentImpl singletonComponent;

  /**
   * Set in the constructor and read by createViewModelMap.
   */
  public SwitchingProvider awardsViewModelProvider;

  public SwitchingProvider eventsViewModelProvider;

  public SwitchingProvider resourcesViewModelProvider;

  public SwitchingProvider splashScreenViewModelProvider;

  public SwitchingProvider tipsViewModelProvider;

  public SwitchingProvider userSettingsViewModelProvider;

  public SwitchingProvider videoViewModelProvider;

  public ViewModelCImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponent = singletonComponent;
    // The ids 0–6 must match the case numbers in SwitchingProvider.get(). An unknown id throws
    // AssertionError.
    this.awardsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 0);
    this.eventsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 1);
    this.resourcesViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 2);
    this.splashScreenViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 3);
    this.tipsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 4);
    this.userSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 5);
    this.videoViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 6);
  }

  @Override
  public final Map<String, Provider<ViewModel>> createViewModelMap() {
    // The size hint of 7 matches the seven puts below. Each call returns a new map, but the
    // provider objects in it are the same on every call.
    MapBuilder<String, Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(7);
    // The keys must match the names in ActivityCImpl.createFactories.
    mapBuilder.put("com.welvotro.ror.viewmodels.AwardsViewModel", awardsViewModelProvider);
    mapBuilder.put("com.welvotro.ror.viewmodels.EventsViewModel", eventsViewModelProvider);
    mapBuilder.put("com.welvotro.ror.viewmodels.ResourcesViewModel", resourcesViewModelProvider);
    mapBuilder.put("com.welvotro.ror.viewmodels.SplashScreenViewModel", splashScreenViewModelProvider);
    mapBuilder.put("com.welvotro.ror.viewmodels.TipsViewModel", tipsViewModelProvider);
    mapBuilder.put("com.welvotro.ror.viewmodels.UserSettingsViewModel", userSettingsViewModelProvider);
    mapBuilder.put("com.welvotro.ror.viewmodels.VideoViewModel", videoViewModelProvider);
    // With seven entries, the map is never empty, so an unmodifiable view is always returned.
    return mapBuilder.build();
  }

  /**
   * Does no caching. Each get() builds a new view model together with new repositories and API
   * services. Only the databases and the Firebase repository are shared.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonComponent;

    public final ViewModelCImpl viewModelComponent;

    /**
     * Fixed at construction; it selects the case that get() runs.
     */
    public final int id;

    public SwitchingProvider(SingletonComponentImpl singletonComponent,
        ViewModelCImpl viewModelComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.viewModelComponent = viewModelComponent;
      this.id = id;
    }

    /**
     * The unchecked cast lets one provider class return seven view-model types. A mismatch between
     * id and T would only surface where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Cases 0, 4 and 6 open or reuse a Room database, cases 1, 2 and 4 build a TipApiService,
      // and cases 3 and 5 need only the user DAO.
      switch (id) {
        case 0: {
          // The view model gets this context. The database builder below uses only the application
          // context of a second read.
          Context context = ContextModule.provideContext(singletonComponent.applicationModule);
          // singletonComponent and viewModelComponent.singletonComponent are the same instance,
          // because the constructor passes one component to both. So either path reaches the same
          // modules.
          Context databaseContext = ContextModule.provideContext(this.viewModelComponent.singletonComponent.applicationModule);
          // First read without the lock: once INSTANCE is set, later calls skip the lock entirely.
          AwardsDatabase database = AwardsDatabase.INSTANCE;
          // Same double-checked pattern as the other databases. The INSTANCE re-read inside LOCK
          // prevents a second database when two threads race.
          if (database == null) {
            // While LOCK is held, only one thread at a time can be inside the build.
            synchronized (AwardsDatabase.LOCK) {
              database = AwardsDatabase.INSTANCE;
              if (database == null) {
                // Uses the application context so that the database singleton does not keep a
                // shorter-lived context alive.
                database = Room.databaseBuilder(databaseContext.getApplicationContext(), AwardsDatabase.class,
                    "awardsdatabase").build();
                // Stored before LOCK is released, so the next thread to enter finds it and does
                // not build again.
                AwardsDatabase.INSTANCE = database;
              }
            }
          }
          // The DAO comes from the shared database on every call, but the repository wrapped
          // around it is new each time.
          AwardDao awardDao = database.awardDao();
          // Throws NullPointerException with this message if the accessor returns null, before any
          // view model is built.
          Objects.requireNonNull(awardDao, "Cannot return null from a non-@Nullable @Provides method");
          AwardsRepository awardsRepository = new AwardsRepository(awardDao);
          // The journal DAO comes from the singleton component, not from the awards database.
          JournalEntryDao journalEntryDao = SingletonComponentImpl.provideJournalEntryDao(singletonComponent);
          // Both dispatchers come from dependencyModule: the IO one through ContextModule and the
          // default one through DispatcherModule.
          CoroutineDispatcher ioDispatcher = ContextModule.provideIoDispatcher(singletonComponent.dependencyModule);
          CoroutineDispatcher defaultDispatcher = DispatcherModule.provideDefaultDispatcher(singletonComponent.dependencyModule);
          return (T) new AwardsViewModel(context, awardsRepository, journalEntryDao, ioDispatcher, defaultDispatcher);
        }

        // Events: a repository over a fresh TipApiService, plus the default dispatcher.
        case 1: {
          // Builds a new TipApiService, and so a new HTTP client, on every call.
          TipApiService tipApiService = SingletonComponentImpl.provideTipApiService(this.viewModelComponent.singletonComponent);
          EventsRepository eventsRepository = new EventsRepository(tipApiService);
          CoroutineDispatcher defaultDispatcher = DispatcherModule.provideDefaultDispatcher(singletonComponent.dependencyModule);
          return (T) new EventsViewModel(eventsRepository, defaultDispatcher);
        }

        // Resources: the repository gets context, a fresh TipApiService and the IO dispatcher, and
        // the view model gets the default dispatcher.
        case 2: {
          ViewModelCImpl factories = this.viewModelComponent;
          Context context = ContextModule.provideContext(factories.singletonComponent.applicationModule);
          TipApiService tipApiService = SingletonComponentImpl.provideTipApiService(factories.singletonComponent);
          CoroutineDispatcher ioDispatcher = ContextModule.provideIoDispatcher(factories.singletonComponent.dependencyModule);
          ResourcesRepository resourcesRepository = new ResourcesRepository(context, tipApiService, ioDispatcher);
          CoroutineDispatcher defaultDispatcher = DispatcherModule.provideDefaultDispatcher(singletonComponent.dependencyModule);
          return (T) new ResourcesViewModel(resourcesRepository, defaultDispatcher);
        }

        case 3: {
          // The user DAO comes from the singleton component's static provider method, as it does
          // in case 5.
          UserDao userDao = SingletonComponentImpl.provideUserSettingsDao(singletonComponent);
          // The first call triggers the one-time defaults load and fetch in
          // FirebaseConfigRepositoryProvider.
          FirebaseConfigRepository firebaseConfigRepository = singletonComponent.firebaseConfigRepositoryProvider.get();
          return (T) new SplashScreenViewModel(userDao, firebaseConfigRepository);
        }

        // Tips: context is read twice, once for the view model and once for the database builder,
        // and the repository gets its own TipApiService.
        case 4: {
          Context context = ContextModule.provideContext(singletonComponent.applicationModule);
          ViewModelCImpl factories = this.viewModelComponent;
          TipApiService tipApiService = SingletonComponentImpl.provideTipApiService(factories.singletonComponent);
          CoroutineDispatcher ioDispatcher = ContextModule.provideIoDispatcher(factories.singletonComponent.dependencyModule);
          TipsRepository tipsRepository = new TipsRepository(tipApiService, ioDispatcher);
          Context databaseContext = ContextModule.provideContext(singletonComponent.applicationModule);
          // Same double-checked build as in case 0, but under TipsDatabase's own LOCK, so building
          // the tips database and building the awards database never wait on each other.
          TipsDatabase database = TipsDatabase.INSTANCE;
          if (database == null) {
            synchronized (TipsDatabase.LOCK) {
              database = TipsDatabase.INSTANCE;
              if (database == null) {
                database = Room.databaseBuilder(databaseContext.getApplicationContext(), TipsDatabase.class,
                    "tipsdatabase").build();
                TipsDatabase.INSTANCE = database;
              }
            }
          }
          // The DAO accessor here is tipsDao(), not tipDao().
          TipDao tipDao = database.tipsDao();
          Objects.requireNonNull(tipDao, "Cannot return null from a non-@Nullable @Provides method");
          CoroutineDispatcher defaultDispatcher = DispatcherModule.provideDefaultDispatcher(singletonComponent.dependencyModule);
          return (T) new TipsViewModel(context, tipsRepository, tipDao, defaultDispatcher);
        }

        // Settings needs only the user DAO.
        case 5: {
          UserDao userDao = SingletonComponentImpl.provideUserSettingsDao(singletonComponent);
          return (T) new UserSettingsViewModel(userDao);
        }

        // Video: builds the video database, a YoutubeApiService with its own Retrofit instance and
        // a VideoRepository. It then gives the view model a separate IO dispatcher read and the
        // default dispatcher.
        case 6: {
          Context context = ContextModule.provideContext(singletonComponent.applicationModule);
          JournalEntryDao journalEntryDao = SingletonComponentImpl.provideJournalEntryDao(singletonComponent);
          Context databaseContext = ContextModule.provideContext(singletonComponent.applicationModule);
          VideoDatabase database = VideoDatabase.INSTANCE;
          if (database == null) {
            synchronized (VideoDatabase.LOCK) {
              database = VideoDatabase.INSTANCE;
              if (database == null) {
                database = Room.databaseBuilder(databaseContext.getApplicationContext(), VideoDatabase.class,
                    "videodatabase").build();
                VideoDatabase.INSTANCE = database;
              }
            }
          }
          // Same null check as for the other DAOs, before the network objects are built.
          VideoDao videoDao = database.videoDao();
          Objects.requireNonNull(videoDao, "Cannot return null from a non-@Nullable @Provides method");
          ViewModelCImpl factories = this.viewModelComponent;
          Context repositoryContext = ContextModule.provideContext(factories.singletonComponent.applicationModule);
          // Fails fast with NullPointerException on a null component.
          Objects.requireNonNull(factories.singletonComponent);
          // provideJson is static and needs no component. The base URL set below is read from the
          // system property ror.video.url on every call, with the fixed default used when the
          // property is not set.
          Moshi json = JsonModule.provideJson();
          // No client is set on this builder, so the logging and NetworkInterceptor setup from
          // provideTipApiService does not apply to these calls.
          Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
          // The trailing "/" is required by Retrofit for a base URL.
          retrofitBuilder.baseUrl(System.getProperty("ror.video.url", "https://www.googleapis.com/youtube/v3/"));
          // The converter maps response bodies to PlaylistResponse through this Moshi instance.
          MoshiConverterFactory converterFactory = MoshiConverterFactory.create(json);
          retrofitBuilder.addConverterFactory(converterFactory);
          // A new Retrofit instance and service are built on every call, so no connection setup is
          // shared with TipApiService.
          Object service = retrofitBuilder.build().create(YoutubeApiService.class);
          // Throws, with that expression in its message, if create returned null.
          Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(YoutubeApiService::class.java)");
          YoutubeApiService youtubeApiService = (YoutubeApiService) service;
          CoroutineDispatcher repositoryIoDispatcher = ContextModule.provideIoDispatcher(factories.singletonComponent.dependencyModule);
          // The repository gets repositoryContext and repositoryIoDispatcher, and the view model
          // gets its own reads of the same modules.
          VideoRepository videoRepository = new VideoRepository(repositoryContext, youtubeApiService, repositoryIoDispatcher);
          // Comes from the same dependency module as repositoryIoDispatcher, just fetched
          // separately.
          CoroutineDispatcher ioDispatcher = ContextModule.provideIoDispatcher(singletonComponent.dependencyModule);
          // The default dispatcher goes only to the view model.
          CoroutineDispatcher defaultDispatcher = DispatcherModule.provideDefaultDispatcher(singletonComponent.dependencyModule);
          return (T) new VideoViewModel(context, journalEntryDao, videoDao, videoRepository, ioDispatcher, defaultDispatcher);
        }

        // The id that matched no case, for example 7, becomes the error's message.
        default:
          throw new AssertionError(id);
      }
    }
  }
}
