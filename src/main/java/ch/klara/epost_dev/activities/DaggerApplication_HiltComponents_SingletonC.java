/*
 * Builds and wires the app's dependency graph for Hilt, from one application-wide component down
 * to components for activities, fragments, views, view models and services. The Builder gathers
 * modules and creates SingletonCImpl, which holds a lazily filled, DoubleCheck-wrapped provider
 * for each shared object; an integer-keyed SwitchingProvider decides how each one is made. Child
 * builders are chained: the singleton builds an activity-retained component, which builds activity
 * components, which build fragment, view and view-model components, each keeping references to its
 * parents. Activities and fragments get their fields set from singleton providers, and view models
 * are created per request by a second SwitchingProvider.
 */
package ch.klara.epost_dev.activities;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import ch.klara.ehealth.app.data.api.epr.PatientAPI;
import ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI;
import ch.klara.ehealth.app.data.api.nonepr.ConsentAPI;
import ch.klara.ehealth.app.data.api.nonepr.MeDataAPI;
import ch.klara.ehealth.app.data.api.nonepr.ProfileAPI;
import ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI;
import ch.klara.ehealth.app.data.api.nonepr.SwitchesFeatureAPI;
import ch.klara.ehealth.app.data.api.nonepr.VaccinationAPI;
import ch.klara.ehealth.app.data.merge.PdfMerge;
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDao;
import ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase;
import ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache;
import ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal;
import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase;
import ch.klara.ehealth.app.di.AppInitializer;
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.CreateNewConsentUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.GetConsentByPatientIdUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.consent.UpdateUserConsentUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.AddDocumentTagsUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.AddUserTCUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.ClearNonEprDatabaseUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllDocumentTagsUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllFavoriteDocumentUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetAllReadDocumentUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetDocumentTagsUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetFavoriteDocumentUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetReadDocumentUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetTagByDocumentIdUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserProfilePictureUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.GetUserTCUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.RemoveDocumentTagUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetDocumentTagUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.SetUserProfilePictureUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.UpdateFavoriteDocumentUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.local.UpdateReadDocumentUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetAllergyListUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetBloodTypeListUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDiseaseListUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetDoctorListUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.medata.GetMeDataUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.SaveBitmapToLocalUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.profile.UpdateProfileUseCase;
import ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase;
import ch.klara.ehealth.app.presentation.consent.ConsentReminderBottomSheetFragment;
import ch.klara.ehealth.app.presentation.consent.ConsentViewModel;
import ch.klara.ehealth.app.presentation.consent.EnterOASINumberBottomSheetFragment;
import ch.klara.ehealth.app.presentation.doctor.HealthProfessionalListFragment;
import ch.klara.ehealth.app.presentation.doctor.HealthProfessionalListViewModel;
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentMoreMenuComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentRenameBottomSheetViewModel;
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentValueTypeSearchComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentValueTypeSearchViewModel;
import ch.klara.ehealth.app.presentation.document.bottomsheet.RenameDocumentComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel;
import ch.klara.ehealth.app.presentation.document.edit.EditDocumentComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.document.edit.EditDocumentViewModel;
import ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel;
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment;
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel;
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentMenuComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.document.preview.DocumentFullScreenPreviewComposeFragment;
import ch.klara.ehealth.app.presentation.document.preview.DocumentFullScreenPreviewComposeFragment_MembersInjector;
import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment;
import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment_MembersInjector;
import ch.klara.ehealth.app.presentation.document.preview.PreviewFullScreenActivity;
import ch.klara.ehealth.app.presentation.document.preview.PreviewFullScreenActivity_MembersInjector;
import ch.klara.ehealth.app.presentation.document.upload.UploadDocumentComposeViewModel;
import ch.klara.ehealth.app.presentation.document.upload.UploadDocumentResultBottomSheet;
import ch.klara.ehealth.app.presentation.document.upload.UploadDocumentResultViewModel;
import ch.klara.ehealth.app.presentation.document.upload.UploadingDocumentComposeBottomSheet;
import ch.klara.ehealth.app.presentation.ehealth.EHealthAppActivity;
import ch.klara.ehealth.app.presentation.ehealth.EHealthAppActivity_MembersInjector;
import ch.klara.ehealth.app.presentation.ehealth.EHealthViewModel;
import ch.klara.ehealth.app.presentation.ehealth.EHealthViewModel_HiltModules_KeyModule_ProvideFactory;
import ch.klara.ehealth.app.presentation.givingaccess.FragmentTemporaryAccessOptionBottomSheet;
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity;
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity_MembersInjector;
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessFragment;
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessFragment_MembersInjector;
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessViewModel;
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessViewModel_HiltModules_KeyModule_ProvideFactory;
import ch.klara.ehealth.app.presentation.home.EHealthHomeComposeFragment;
import ch.klara.ehealth.app.presentation.home.HomeViewModel;
import ch.klara.ehealth.app.presentation.main.MaintenanceActivity;
import ch.klara.ehealth.app.presentation.main.MaintenanceActivity_MembersInjector;
import ch.klara.ehealth.app.presentation.main.SplashActivity;
import ch.klara.ehealth.app.presentation.main.SplashActivity_MembersInjector;
import ch.klara.ehealth.app.presentation.main.StartUpActivity;
import ch.klara.ehealth.app.presentation.main.StartUpActivity_MembersInjector;
import ch.klara.ehealth.app.presentation.me.MeDataViewModel;
import ch.klara.ehealth.app.presentation.me.MyHealthComposeFragment;
import ch.klara.ehealth.app.presentation.me.MyHealthViewModel;
import ch.klara.ehealth.app.presentation.onboarding.OnboardingActivity;
import ch.klara.ehealth.app.presentation.onboarding.OnboardingActivity_MembersInjector;
import ch.klara.ehealth.app.presentation.onboarding.bio.BiometricFragment;
import ch.klara.ehealth.app.presentation.onboarding.login.LinkToPatientComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.onboarding.login.LoginComposeFragment;
import ch.klara.ehealth.app.presentation.onboarding.login.LoginViewModel;
import ch.klara.ehealth.app.presentation.patient.LinkPatientViewModel;
import ch.klara.ehealth.app.presentation.preview.PreviewDocumentViewModel;
import ch.klara.ehealth.app.presentation.profile.ProfilePicturePreviewComposeFragment;
import ch.klara.ehealth.app.presentation.profile.ShellProfileComposeFragment;
import ch.klara.ehealth.app.presentation.profile.ShellProfileViewModel;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyViewModel;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.BlockingListDoctorFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.PrivacyLevelDoctorsFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.DataPrivacyListDoctorBottomSheetFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.DisableAccessEmergencyBottomSheetFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.PrivacyLevelDoctorAccessBottomSheet;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.SettingUsingEPRDataBottomSheetFragment;
import ch.klara.ehealth.app.presentation.profile.legal.ContactAndSupportComposeFragment;
import ch.klara.ehealth.app.presentation.profile.personalinformation.EditPersonalInformationBottomSheetFragment;
import ch.klara.ehealth.app.presentation.profile.personalinformation.PersonalInformationComposeFragment;
import ch.klara.ehealth.app.presentation.profile.personalinformation.PersonalInformationViewModel;
import ch.klara.ehealth.app.presentation.search.SearchContentComposeFragment;
import ch.klara.ehealth.app.presentation.search.SearchContentViewModel;
import ch.klara.ehealth.app.presentation.startup.StartUpHomeFragment;
import ch.klara.ehealth.app.presentation.utils.FileCipher;
import ch.klara.ehealth.app.presentation.utils.FilesUtils;
import ch.klara.ehealth.app.presentation.vaccination.VaccinationComposeFragment;
import ch.klara.ehealth.app.presentation.vaccination.VaccinationFilterComposeBottomSheet;
import ch.klara.ehealth.app.presentation.vaccination.VaccinationListViewModel;
import ch.klara.ehealth.app.presentation.vaccination.details.VaccinationRecordDetailsComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.vaccination.details.VaccineDetailsViewModel;
import ch.klara.ehealth.app.presentation.view.ConsentBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.OasiBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.OasiBottomSheetViewModel;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentFilterSettingComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentHistoryComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentManageAccessBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentManageAccessBottomSheetViewModel;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentMenuBottomSheetViewModel;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentOperationOutcomeComposeBottomSheet;
import ch.klara.ehealth.app.presentation.view.bottomsheet.SharingDocumentConsentBottomSheetComposeFragment;
import ch.klara.ehealth.app.presentation.view.bottomsheet.UpcomingMaintenanceComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.dataprivacy.UserManagementDoctorSelectionBottomSheetFragment;
import ch.klara.ehealth.core.analytics.AnalyticService;
import ch.klara.ehealth.core.data.network.ConnectivityDataSource;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Set;

import appdi.EHealthModule;
import appdi.SwissPostAppModule;

import consentdi.ConsentModule;

import consentrepository.ConsentRepository;

import documentdi.DocumentModule;

import repository.DocumentRepository;

import usecase.AddDocumentLocalUseCase;
import usecase.CancelDownloadDocumentUseCase;
import usecase.ChangeAccessLevelDocumentUseCase;
import usecase.ClearDocumentDatabaseUseCase;
import usecase.DeleteAllDocumentFileUseCase;
import usecase.DeleteDocumentLocalUseCase;
import usecase.DeleteDocumentsUseCase;
import usecase.DocumentActions;
import usecase.DocumentTextDetectionUseCase;
import usecase.DownloadDocumentUseCase;
import usecase.DownloadDocumentsUseCase;
import usecase.FetchAllDocumentUseCase;
import usecase.GetAllDocumentUseCase;
import usecase.GetDocumentByIdUseCase;
import usecase.GetDocumentListValueTypeUseCase;
import usecase.GetFileDateCreationFromUriUseCase;
import usecase.GetFileNameFromUriUseCase;
import usecase.GetLocalDocumentByIdUseCase;
import usecase.GetLocalDocumentListUseCase;
import usecase.GetMetadataInitScreenUseCase;
import usecase.PrepareShareDocumentUseCase;
import usecase.UpdateDocumentUseCase;
import usecase.UploadDocumentUseCase;
import usecase.ValidateDocumentUseCase;

import downloadcache.DownloadCache;

import download.DocumentDownloader;

import eprrepository.EprRepository;


import eprvaluetypedi.EprValueTypeModule;

import usecase.GetExternalUrlUseCase;

import featureswitch.FeatureSwitchManager;

import featureswitchdi.FeatureSwitchModule;

import cache.PreferenceCache;

import localdi.LocalModule;

import localrepository.NonEprLocalRepository;

import medatadi.MeDataModule;

import repository.MeDataRepository;

import medicalinfo.UpdateMedicalInfoUseCase;

import usecase.MergeDocumentToPdfUseCase;

import noneprrepository.NonEprRepository;

import ra.NonEprValueTypeRepository;

import noneprvaluetypedi.NonEprValueTypeModule;

import passphrase.PassphraseProvider;

import patientdi.PatientModule;

import patientrepository.PatientRepository;

import usecase.GetUserUseCase;
import usecase.LinkPatientUseCase;

import profiledi.ProfileModule;

import profile.ProfileRepository;

import requestbody.RequestBodyFactory;

import retrofitmanager.RetrofitManager;

import session.EHealthAppSession;
import session.SwissPostAppSessionProvider;

import switches.FeatureSwitchRepository;

import userdi.UserModule;

import user.UserRepository;

import ch.klara.ehealth.app.data.repository.epr.vaccination.VaccinationCache;

import vaccinationdi.VaccinationModule;

import repository.VaccinationRepository;

import usecase.GetVaccinationRecordsUseCase;

/**
 * Can't be instantiated, since the constructor is private; builder() is the only entry point, and
 * all component types below are private nested classes reached through the interfaces in
 * Application_HiltComponents.
 */
public final class DaggerApplication_HiltComponents_SingletonC {
  private DaggerApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on every call, so two builds produce two independent graphs, each with
   * its own set of singleton instances held by its own SingletonCImpl.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one slot for each of the fourteen modules passed to SingletonCImpl. Every setter returns
   * the same builder so calls can be chained in any order, and a setter called twice keeps only
   * the last value.
   */
  public static final class Builder {
    /**
     * The only module build() refuses to default, because several singleton cases obtain the
     * application Context from it through
     * ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    private ApplicationContextModule applicationContextModule;

    private ConsentModule consentModule;

    private DocumentModule documentModule;

    private EHealthModule eHealthModule;

    private EprValueTypeModule eprValueTypeModule;

    private FeatureSwitchModule featureSwitchModule;

    private LocalModule localModule;

    private MeDataModule meDataModule;

    private NonEprValueTypeModule nonEprValueTypeModule;

    private PatientModule patientModule;

    private ProfileModule profileModule;

    private SwissPostAppModule swissPostAppModule;

    private UserModule userModule;

    private VaccinationModule vaccinationModule;

    private Builder() {
    }

    /**
     * The module passed in goes to Preconditions.checkNotNull and the result is dropped. Nothing is stored, and
     * build() never sees it.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
      Preconditions.checkNotNull(fragmentGetContextFixModule);
      return this;
    }

    /**
     * As with the wrapper above, the argument is only passed to Preconditions.checkNotNull. No field is set, so
     * calling this has no effect on the built component.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(HiltWrapper_WorkerFactoryModule workerFactoryModule) {
      Preconditions.checkNotNull(workerFactoryModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null argument throws NullPointerException from Preconditions.checkNotNull at once,
      // rather than leaving the slot empty for build() to report later.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder consentModule(ConsentModule consentModule) {
      // Setting a module here replaces the default instance that build() would otherwise create;
      // the same holds for each setter below.
      this.consentModule = Preconditions.checkNotNull(consentModule);
      return this;
    }

    public Builder documentModule(DocumentModule documentModule) {
      this.documentModule = Preconditions.checkNotNull(documentModule);
      return this;
    }

    public Builder eHealthModule(EHealthModule eHealthModule) {
      this.eHealthModule = Preconditions.checkNotNull(eHealthModule);
      return this;
    }

    public Builder eprValueTypeModule(EprValueTypeModule eprValueTypeModule) {
      this.eprValueTypeModule = Preconditions.checkNotNull(eprValueTypeModule);
      return this;
    }

    public Builder featureSwitchModule(FeatureSwitchModule featureSwitchModule) {
      this.featureSwitchModule = Preconditions.checkNotNull(featureSwitchModule);
      return this;
    }

    public Builder localModule(LocalModule localModule) {
      this.localModule = Preconditions.checkNotNull(localModule);
      return this;
    }

    public Builder meDataModule(MeDataModule meDataModule) {
      this.meDataModule = Preconditions.checkNotNull(meDataModule);
      return this;
    }

    public Builder nonEprValueTypeModule(NonEprValueTypeModule nonEprValueTypeModule) {
      this.nonEprValueTypeModule = Preconditions.checkNotNull(nonEprValueTypeModule);
      return this;
    }

    public Builder patientModule(PatientModule patientModule) {
      this.patientModule = Preconditions.checkNotNull(patientModule);
      return this;
    }

    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder swissPostAppModule(SwissPostAppModule swissPostAppModule) {
      this.swissPostAppModule = Preconditions.checkNotNull(swissPostAppModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder vaccinationModule(VaccinationModule vaccinationModule) {
      this.vaccinationModule = Preconditions.checkNotNull(vaccinationModule);
      return this;
    }

    /**
     * The application context module is the only module with no default here: it is passed to
     * Preconditions.checkBuilderRequirement with its class before anything else. Every other module left unset is replaced by a
     * new no-argument instance, so a caller can supply one module and leave the rest to defaults.
     */
    public Application_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called. This check
      // runs before any default is filled in, so a failed build leaves the builder's other slots
      // untouched.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Example: builder().applicationContextModule(m).build() reaches this point with all
      // thirteen other slots null, so each branch below creates one module with its no-argument
      // constructor.
      if (consentModule == null) {
        this.consentModule = new ConsentModule();
      }
      if (documentModule == null) {
        this.documentModule = new DocumentModule();
      }
      if (eHealthModule == null) {
        this.eHealthModule = new EHealthModule();
      }
      if (eprValueTypeModule == null) {
        this.eprValueTypeModule = new EprValueTypeModule();
      }
      if (featureSwitchModule == null) {
        this.featureSwitchModule = new FeatureSwitchModule();
      }
      if (localModule == null) {
        this.localModule = new LocalModule();
      }
      if (meDataModule == null) {
        this.meDataModule = new MeDataModule();
      }
      if (nonEprValueTypeModule == null) {
        this.nonEprValueTypeModule = new NonEprValueTypeModule();
      }
      if (patientModule == null) {
        this.patientModule = new PatientModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (swissPostAppModule == null) {
        this.swissPostAppModule = new SwissPostAppModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (vaccinationModule == null) {
        this.vaccinationModule = new VaccinationModule();
      }
      // The argument order here must match the SingletonCImpl constructor parameter by parameter;
      // swapping two of the same type would compile, but it would hand one module to the wrong
      // factory calls.
      return new SingletonCImpl(applicationContextModule, consentModule, documentModule, eHealthModule, eprValueTypeModule, featureSwitchModule, localModule, meDataModule, nonEprValueTypeModule, patientModule, profileModule, swissPostAppModule, userModule, vaccinationModule);
    }
  }

  /**
   * Creates the activity-retained component; its only stored input is the singleton component, so
   * every retained component built from it shares the same singleton instances.
   */
  private static final class ActivityRetainedCBuilder implements Application_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // The holder is only checked for null and then dropped; ActivityRetainedCImpl never receives
      // it, and calling this method or not leaves the built component the same.
      Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public Application_HiltComponents.ActivityRetainedC build() {
      // Each call creates a new ActivityRetainedCImpl with its own lifecycle provider, so two
      // retained components never share an ActivityRetainedLifecycle.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Links an activity component to both its singleton and its retained parent; the activity must
   * be set before build() succeeds.
   */
  private static final class ActivityCBuilder implements Application_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Application_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity(...) was not called, so a component is never
      // built without its activity input.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a fragment component under one activity component; the three parent references are
   * fixed at construction by ActivityCImpl.fragmentComponentBuilder.
   */
  private static final class FragmentCBuilder implements Application_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Application_HiltComponents.FragmentC build() {
      // Missing fragment(...) fails here with IllegalStateException before any FragmentCImpl is
      // created.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a component for a view attached to a fragment; it is the deepest level and carries all
   * four ancestor components.
   */
  private static final class ViewWithFragmentCBuilder implements Application_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewWithFragmentC build() {
      // The view is required; an unset view throws IllegalStateException here.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like the view-with-fragment builder but without a fragment parent, for views created directly
   * under an activity.
   */
  private static final class ViewCBuilder implements Application_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewC build() {
      // Missing view(...) throws IllegalStateException here rather than producing a component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * This is the only child builder that needs two inputs. Unlike the singleton modules, neither
   * input has a default; build() hands both to Preconditions.checkBuilderRequirement before constructing the component.
   */
  private static final class ViewModelCBuilder implements Application_HiltComponents.ViewModelC.Builder {
    /**
     * The parents are the singleton and retained components only, never an activity, so a view
     * model built here can reach only singleton bindings and the saved-state handle.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public Application_HiltComponents.ViewModelC build() {
      // Both checks run in order: if both inputs are missing, the exception names SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a service component whose only stored parent is the singleton component; no
   * activity-level objects are reachable from it.
   */
  private static final class ServiceCBuilder implements Application_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public Application_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was not set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Stores references to its four ancestors and declares no injection methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends Application_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Sets fields on fragments after they are created. Each public inject method either forwards to
   * a private method ending in 2 that fills fields from singleton providers, or has an empty body
   * when the fragment takes nothing from the graph.
   */
  private static final class FragmentCImpl extends Application_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectBiometricFragment(BiometricFragment biometricFragment) {
      // Forwards to the private helper so the public method keeps a void signature while the
      // helper returns the same instance.
      injectBiometricFragment2(biometricFragment);
    }

    /**
     * The body is empty: this fragment receives no members from the graph, so calling this method
     * leaves it unchanged.
     */
    @Override
    public void injectContactAndSupportComposeFragment(
        ContactAndSupportComposeFragment contactAndSupportComposeFragment) {
    }

    @Override
    public void injectDataPrivacyFragment(DataPrivacyFragment dataPrivacyFragment) {
      injectDataPrivacyFragment2(dataPrivacyFragment);
    }

    @Override
    public void injectBlockingListDoctorFragment(
        BlockingListDoctorFragment blockingListDoctorFragment) {
      injectBlockingListDoctorFragment2(blockingListDoctorFragment);
    }

    /**
     * Empty body: nothing is injected into this fragment; any view model it uses is obtained
     * through the view model factory instead.
     */
    @Override
    public void injectHealthProfessionalListFragment(
        HealthProfessionalListFragment healthProfessionalListFragment) {
    }

    /**
     * No members are set for this bottom sheet; the same holds for the other empty inject methods
     * in this class.
     */
    @Override
    public void injectUserManagementDoctorSelectionBottomSheetFragment(
        UserManagementDoctorSelectionBottomSheetFragment userManagementDoctorSelectionBottomSheetFragment) {
    }

    @Override
    public void injectDataPrivacyListDoctorBottomSheetFragment(
        DataPrivacyListDoctorBottomSheetFragment dataPrivacyListDoctorBottomSheetFragment) {
      injectDataPrivacyListDoctorBottomSheetFragment2(dataPrivacyListDoctorBottomSheetFragment);
    }

    @Override
    public void injectPrivacyLevelDoctorsFragment(
        PrivacyLevelDoctorsFragment privacyLevelDoctorsFragment) {
    }

    @Override
    public void injectDisableAccessEmergencyBottomSheetFragment(
        DisableAccessEmergencyBottomSheetFragment disableAccessEmergencyBottomSheetFragment) {
    }

    @Override
    public void injectSettingUsingEPRDataBottomSheetFragment(
        SettingUsingEPRDataBottomSheetFragment settingUsingEPRDataBottomSheetFragment) {
    }

    @Override
    public void injectPrivacyLevelDoctorAccessBottomSheet(
        PrivacyLevelDoctorAccessBottomSheet privacyLevelDoctorAccessBottomSheet) {
    }

    @Override
    public void injectDocumentHistoryComposeBottomSheetFragment(
        DocumentHistoryComposeBottomSheetFragment documentHistoryComposeBottomSheetFragment) {
      injectDocumentHistoryComposeBottomSheetFragment2(documentHistoryComposeBottomSheetFragment);
    }

    @Override
    public void injectDocumentMoreMenuComposeBottomSheetFragment(
        DocumentMoreMenuComposeBottomSheetFragment documentMoreMenuComposeBottomSheetFragment) {
    }

    /**
     * Both this preview fragment and the full-screen one below use the same FilesUtils singleton
     * (id 25), so file handling is shared between them.
     */
    @Override
    public void injectDocumentPreviewComposeFragment(
        DocumentPreviewComposeFragment documentPreviewComposeFragment) {
      injectDocumentPreviewComposeFragment2(documentPreviewComposeFragment);
    }

    @Override
    public void injectDocumentFullScreenPreviewComposeFragment(
        DocumentFullScreenPreviewComposeFragment documentFullScreenPreviewComposeFragment) {
      injectDocumentFullScreenPreviewComposeFragment2(documentFullScreenPreviewComposeFragment);
    }

    @Override
    public void injectDocumentListComposeFragment(
        DocumentListComposeFragment documentListComposeFragment) {
      injectDocumentListComposeFragment2(documentListComposeFragment);
    }

    @Override
    public void injectEditDocumentComposeBottomSheetFragment(
        EditDocumentComposeBottomSheetFragment editDocumentComposeBottomSheetFragment) {
    }

    @Override
    public void injectDocumentFilterSettingComposeBottomSheetFragment(
        DocumentFilterSettingComposeBottomSheetFragment documentFilterSettingComposeBottomSheetFragment) {
    }

    @Override
    public void injectRenameDocumentComposeBottomSheetFragment(
        RenameDocumentComposeBottomSheetFragment renameDocumentComposeBottomSheetFragment) {
    }

    @Override
    public void injectDocumentOperationOutcomeComposeBottomSheet(
        DocumentOperationOutcomeComposeBottomSheet documentOperationOutcomeComposeBottomSheet) {
      injectDocumentOperationOutcomeComposeBottomSheet2(documentOperationOutcomeComposeBottomSheet);
    }

    @Override
    public void injectDocumentManageAccessBottomSheetFragment(
        DocumentManageAccessBottomSheetFragment documentManageAccessBottomSheetFragment) {
      injectDocumentManageAccessBottomSheetFragment2(documentManageAccessBottomSheetFragment);
    }

    @Override
    public void injectEnterOASINumberBottomSheetFragment(
        EnterOASINumberBottomSheetFragment enterOASINumberBottomSheetFragment) {
      injectEnterOASINumberBottomSheetFragment2(enterOASINumberBottomSheetFragment);
    }

    /**
     * Empty body: the link-to-patient sheet takes no injected fields here.
     */
    @Override
    public void injectLinkToPatientComposeBottomSheetFragment(
        LinkToPatientComposeBottomSheetFragment linkToPatientComposeBottomSheetFragment) {
    }

    @Override
    public void injectDocumentMenuComposeBottomSheetFragment(
        DocumentMenuComposeBottomSheetFragment documentMenuComposeBottomSheetFragment) {
    }

    @Override
    public void injectDocumentValueTypeSearchComposeBottomSheetFragment(
        DocumentValueTypeSearchComposeBottomSheetFragment documentValueTypeSearchComposeBottomSheetFragment) {
      injectDocumentValueTypeSearchComposeBottomSheetFragment2(documentValueTypeSearchComposeBottomSheetFragment);
    }

    @Override
    public void injectVaccinationComposeFragment(
        VaccinationComposeFragment vaccinationComposeFragment) {
      injectVaccinationComposeFragment2(vaccinationComposeFragment);
    }

    @Override
    public void injectVaccinationRecordDetailsComposeBottomSheetFragment(
        VaccinationRecordDetailsComposeBottomSheetFragment vaccinationRecordDetailsComposeBottomSheetFragment) {
      injectVaccinationRecordDetailsComposeBottomSheetFragment2(vaccinationRecordDetailsComposeBottomSheetFragment);
    }

    @Override
    public void injectVaccinationFilterComposeBottomSheet(
        VaccinationFilterComposeBottomSheet vaccinationFilterComposeBottomSheet) {
    }

    /**
     * Login gets three fields, including two different session-related singletons; see the helper
     * below for which provider feeds which field.
     */
    @Override
    public void injectLoginComposeFragment(LoginComposeFragment loginComposeFragment) {
      injectLoginComposeFragment2(loginComposeFragment);
    }

    @Override
    public void injectPersonalInformationComposeFragment(
        PersonalInformationComposeFragment personalInformationComposeFragment) {
    }

    @Override
    public void injectMyHealthComposeFragment(MyHealthComposeFragment myHealthComposeFragment) {
      injectMyHealthComposeFragment2(myHealthComposeFragment);
    }

    @Override
    public void injectShellProfileComposeFragment(
        ShellProfileComposeFragment shellProfileComposeFragment) {
      injectShellProfileComposeFragment2(shellProfileComposeFragment);
    }

    @Override
    public void injectEditPersonalInformationBottomSheetFragment(
        EditPersonalInformationBottomSheetFragment editPersonalInformationBottomSheetFragment) {
    }

    @Override
    public void injectProfilePicturePreviewComposeFragment(
        ProfilePicturePreviewComposeFragment profilePicturePreviewComposeFragment) {
      injectProfilePicturePreviewComposeFragment2(profilePicturePreviewComposeFragment);
    }

    @Override
    public void injectSharingDocumentConsentBottomSheetComposeFragment(
        SharingDocumentConsentBottomSheetComposeFragment sharingDocumentConsentBottomSheetComposeFragment) {
      injectSharingDocumentConsentBottomSheetComposeFragment2(sharingDocumentConsentBottomSheetComposeFragment);
    }

    @Override
    public void injectSearchContentComposeFragment(
        SearchContentComposeFragment searchContentComposeFragment) {
    }

    @Override
    public void injectEHealthHomeComposeFragment(EHealthHomeComposeFragment eHealthHomeComposeFragment) {
      injectEHealthHomeComposeFragment2(eHealthHomeComposeFragment);
    }

    @Override
    public void injectUploadingDocumentComposeBottomSheet(
        UploadingDocumentComposeBottomSheet uploadingDocumentComposeBottomSheet) {
      injectUploadingDocumentComposeBottomSheet2(uploadingDocumentComposeBottomSheet);
    }

    @Override
    public void injectUploadDocumentResultBottomSheet(
        UploadDocumentResultBottomSheet uploadDocumentResultBottomSheet) {
    }

    @Override
    public void injectTemporaryAccessFragment(TemporaryAccessFragment temporaryAccessFragment) {
      injectTemporaryAccessFragment2(temporaryAccessFragment);
    }

    @Override
    public void injectFragmentTemporaryAccessOptionBottomSheet(
        FragmentTemporaryAccessOptionBottomSheet fragmentTemporaryAccessOptionBottomSheet) {
    }

    @Override
    public void injectOasiBottomSheetFragment(OasiBottomSheetFragment oasiBottomSheetFragment) {
      injectOasiBottomSheetFragment2(oasiBottomSheetFragment);
    }

    @Override
    public void injectConsentBottomSheetFragment(ConsentBottomSheetFragment consentBottomSheetFragment) {
      injectConsentBottomSheetFragment2(consentBottomSheetFragment);
    }

    @Override
    public void injectConsentReminderBottomSheetFragment(
        ConsentReminderBottomSheetFragment consentReminderBottomSheetFragment) {
      injectConsentReminderBottomSheetFragment2(consentReminderBottomSheetFragment);
    }

    @Override
    public void injectStartUpHomeFragment(StartUpHomeFragment startUpHomeFragment) {
      injectStartUpHomeFragment2(startUpHomeFragment);
    }

    /**
     * Delegates to the activity component, so a fragment uses the same key set and view model
     * builder logic as its host activity; each call still builds a new factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectUpcomingMaintenanceComposeBottomSheetFragment(
        UpcomingMaintenanceComposeBottomSheetFragment upcomingMaintenanceComposeBottomSheetFragment) {
      injectUpcomingMaintenanceComposeBottomSheetFragment2(upcomingMaintenanceComposeBottomSheetFragment);
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the fourth parent, so views created from it can reach
      // fragment, activity, retained and singleton levels.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private BiometricFragment injectBiometricFragment2(BiometricFragment instance) {
      // Both values come from DoubleCheck providers, so every BiometricFragment receives the same
      // session and analytics instances as every other injected class.
      biometricui.BiometricFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      biometricui.BiometricFragment_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private DataPrivacyFragment injectDataPrivacyFragment2(DataPrivacyFragment instance) {
      // Only the session singleton (id 7) is set; the first such call also builds the session's
      // local cache, SharedPreferences and feature switch manager if no earlier call did.
      dataprivacyui.DataPrivacyFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private BlockingListDoctorFragment injectBlockingListDoctorFragment2(
        BlockingListDoctorFragment instance) {
      doctorprivacyui.BlockingListDoctorFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private DataPrivacyListDoctorBottomSheetFragment injectDataPrivacyListDoctorBottomSheetFragment2(
        DataPrivacyListDoctorBottomSheetFragment instance) {
      doctorbottomsheetui.DataPrivacyListDoctorBottomSheetFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private DocumentHistoryComposeBottomSheetFragment injectDocumentHistoryComposeBottomSheetFragment2(
        DocumentHistoryComposeBottomSheetFragment instance) {
      // FilesUtils is id 25; its first use also builds FileCipher (id 26), since case 25 asks for
      // the cipher provider.
      bottomsheetui.DocumentHistoryComposeBottomSheetFragment_MembersInjector.injectFilesUtils(instance, singletonCImpl.provideFilesUtilsProvider.get());
      bottomsheetui.DocumentHistoryComposeBottomSheetFragment_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private DocumentPreviewComposeFragment injectDocumentPreviewComposeFragment2(
        DocumentPreviewComposeFragment instance) {
      DocumentPreviewComposeFragment_MembersInjector.injectFilesUtils(instance, singletonCImpl.provideFilesUtilsProvider.get());
      DocumentPreviewComposeFragment_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private DocumentFullScreenPreviewComposeFragment injectDocumentFullScreenPreviewComposeFragment2(
        DocumentFullScreenPreviewComposeFragment instance) {
      DocumentFullScreenPreviewComposeFragment_MembersInjector.injectFilesUtils(instance, singletonCImpl.provideFilesUtilsProvider.get());
      return instance;
    }

    private DocumentListComposeFragment injectDocumentListComposeFragment2(
        DocumentListComposeFragment instance) {
      listdocumentui.DocumentListComposeFragment_MembersInjector.injectFilesUtils(instance, singletonCImpl.provideFilesUtilsProvider.get());
      listdocumentui.DocumentListComposeFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      listdocumentui.DocumentListComposeFragment_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private DocumentOperationOutcomeComposeBottomSheet injectDocumentOperationOutcomeComposeBottomSheet2(
        DocumentOperationOutcomeComposeBottomSheet instance) {
      // GetExternalUrlUseCase is a singleton here (id 29), unlike most use cases in this file,
      // which are made again on each call.
      bottomsheetui.DocumentOperationOutcomeComposeBottomSheet_MembersInjector.injectExternalUrlUseCase(instance, singletonCImpl.provideGetExternalUrlUseCaseProvider.get());
      bottomsheetui.DocumentOperationOutcomeComposeBottomSheet_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private DocumentManageAccessBottomSheetFragment injectDocumentManageAccessBottomSheetFragment2(
        DocumentManageAccessBottomSheetFragment instance) {
      bottomsheetui.DocumentManageAccessBottomSheetFragment_MembersInjector.injectExternalUrlUseCase(instance, singletonCImpl.provideGetExternalUrlUseCaseProvider.get());
      return instance;
    }

    private EnterOASINumberBottomSheetFragment injectEnterOASINumberBottomSheetFragment2(
        EnterOASINumberBottomSheetFragment instance) {
      consentui.EnterOASINumberBottomSheetFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private DocumentValueTypeSearchComposeBottomSheetFragment injectDocumentValueTypeSearchComposeBottomSheetFragment2(
        DocumentValueTypeSearchComposeBottomSheetFragment instance) {
      documentbottomsheetui.DocumentValueTypeSearchComposeBottomSheetFragment_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private VaccinationComposeFragment injectVaccinationComposeFragment2(
        VaccinationComposeFragment instance) {
      // The vaccination screen takes four singletons; the order of these calls does not matter,
      // because each provider builds its own dependencies on first get().
      vaccinationui.VaccinationComposeFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      vaccinationui.VaccinationComposeFragment_MembersInjector.injectExternalUrlUseCase(instance, singletonCImpl.provideGetExternalUrlUseCaseProvider.get());
      vaccinationui.VaccinationComposeFragment_MembersInjector.injectFilesUtils(instance, singletonCImpl.provideFilesUtilsProvider.get());
      vaccinationui.VaccinationComposeFragment_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private VaccinationRecordDetailsComposeBottomSheetFragment injectVaccinationRecordDetailsComposeBottomSheetFragment2(
        VaccinationRecordDetailsComposeBottomSheetFragment instance) {
      vaccinationdetailsui.VaccinationRecordDetailsComposeBottomSheetFragment_MembersInjector.injectExternalUrlUseCase(instance, singletonCImpl.provideGetExternalUrlUseCaseProvider.get());
      return instance;
    }

    private LoginComposeFragment injectLoginComposeFragment2(LoginComposeFragment instance) {
      // Analytics is set first, but no field depends on another, so reordering these three calls
      // would not change the result.
      loginui.LoginComposeFragment_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      // The presenter field receives the id-28 binding, a different type and a different instance
      // from the EHealthAppSession (id 7) used on the next line; both read from the same local
      // cache (id 8).
      loginui.LoginComposeFragment_MembersInjector.injectPresenter(instance, singletonCImpl.provideSwissPostAppSessionProvider2.get());
      loginui.LoginComposeFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private MyHealthComposeFragment injectMyHealthComposeFragment2(MyHealthComposeFragment instance) {
      // Both values are singletons shared with every other screen that takes FilesUtils or
      // AnalyticService.
      meui.MyHealthComposeFragment_MembersInjector.injectFilesUtils(instance, singletonCImpl.provideFilesUtilsProvider.get());
      meui.MyHealthComposeFragment_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private ShellProfileComposeFragment injectShellProfileComposeFragment2(
        ShellProfileComposeFragment instance) {
      profileui.ShellProfileComposeFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      profileui.ShellProfileComposeFragment_MembersInjector.injectFilesUtils(instance, singletonCImpl.provideFilesUtilsProvider.get());
      profileui.ShellProfileComposeFragment_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private ProfilePicturePreviewComposeFragment injectProfilePicturePreviewComposeFragment2(
        ProfilePicturePreviewComposeFragment instance) {
      profileui.ProfilePicturePreviewComposeFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      profileui.ProfilePicturePreviewComposeFragment_MembersInjector.injectFilesUtils(instance, singletonCImpl.provideFilesUtilsProvider.get());
      return instance;
    }

    private SharingDocumentConsentBottomSheetComposeFragment injectSharingDocumentConsentBottomSheetComposeFragment2(
        SharingDocumentConsentBottomSheetComposeFragment instance) {
      bottomsheetui.SharingDocumentConsentBottomSheetComposeFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private EHealthHomeComposeFragment injectEHealthHomeComposeFragment2(
        EHealthHomeComposeFragment instance) {
      // Home takes only the session singleton; its view model is obtained separately through
      // HomeViewModel in the view model map.
      homeui.EHealthHomeComposeFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private UploadingDocumentComposeBottomSheet injectUploadingDocumentComposeBottomSheet2(
        UploadingDocumentComposeBottomSheet instance) {
      // Upload takes FilesUtils, analytics and the external URL use case, each resolved from its
      // singleton provider at the moment of injection.
      uploadui.UploadingDocumentComposeBottomSheet_MembersInjector.injectFilesUtils(instance, singletonCImpl.provideFilesUtilsProvider.get());
      uploadui.UploadingDocumentComposeBottomSheet_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      uploadui.UploadingDocumentComposeBottomSheet_MembersInjector.injectExternalUrlUseCase(instance, singletonCImpl.provideGetExternalUrlUseCaseProvider.get());
      return instance;
    }

    private TemporaryAccessFragment injectTemporaryAccessFragment2(
        TemporaryAccessFragment instance) {
      // Uses the TemporaryAccessFragment_MembersInjector imported above rather than a
      // package-qualified one; it sets only the session.
      TemporaryAccessFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private OasiBottomSheetFragment injectOasiBottomSheetFragment2(OasiBottomSheetFragment instance) {
      viewui.OasiBottomSheetFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private ConsentBottomSheetFragment injectConsentBottomSheetFragment2(
        ConsentBottomSheetFragment instance) {
      viewui.ConsentBottomSheetFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private ConsentReminderBottomSheetFragment injectConsentReminderBottomSheetFragment2(
        ConsentReminderBottomSheetFragment instance) {
      consentui.ConsentReminderBottomSheetFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private StartUpHomeFragment injectStartUpHomeFragment2(StartUpHomeFragment instance) {
      // Start-up home takes analytics and the session; if this is the first session request in the
      // process, the whole id 7 to id 10 chain is built here.
      startupui.StartUpHomeFragment_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      startupui.StartUpHomeFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private UpcomingMaintenanceComposeBottomSheetFragment injectUpcomingMaintenanceComposeBottomSheetFragment2(
        UpcomingMaintenanceComposeBottomSheetFragment instance) {
      bottomsheetui.UpcomingMaintenanceComposeBottomSheetFragment_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }
  }

  /**
   * Holds references to its singleton, retained and activity parents and declares no injection
   * methods.
   */
  private static final class ViewCImpl extends Application_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Injects activities and serves as the parent for fragment, view and view model components.
   * Every child builder it returns carries this component and its two ancestors.
   */
  private static final class ActivityCImpl extends Application_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
      // Forwards to the helper ending in 2; the remaining activity inject methods below follow the
      // same pattern.
      injectOnboardingActivity2(onboardingActivity);
    }

    @Override
    public void injectEHealthAppActivity(EHealthAppActivity eHealthAppActivity) {
      injectEHealthAppActivity2(eHealthAppActivity);
    }

    @Override
    public void injectTemporaryAccessActivity(TemporaryAccessActivity temporaryAccessActivity) {
      injectTemporaryAccessActivity2(temporaryAccessActivity);
    }

    @Override
    public void injectStartUpActivity(StartUpActivity startUpActivity) {
      injectStartUpActivity2(startUpActivity);
    }

    @Override
    public void injectMaintenanceActivity(MaintenanceActivity maintenanceActivity) {
      injectMaintenanceActivity2(maintenanceActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectPreviewFullScreenActivity(PreviewFullScreenActivity previewFullScreenActivity) {
      injectPreviewFullScreenActivity2(previewFullScreenActivity);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Builds a new map on every call: each KeyModule provide() supplies one key, ImmutableSet
      // removes duplicates, and Maps.toMap pairs every key with TRUE. The same 27 view models
      // appear in getHiltViewModelMap in ViewModelCImpl, so adding a view model means updating
      // both lists and the SwitchingProvider there.
      return LazyClassKeyMap.of(Maps.toMap(ImmutableSet.of(consentui.ConsentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), dataprivacyui.DataPrivacyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), listdocumentui.DocumentListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), bottomsheetui.DocumentManageAccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), bottomsheetui.DocumentMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), documentbottomsheetui.DocumentRenameBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), documentbottomsheetui.DocumentValueTypeSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), downloadui.DownloadDocumentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EHealthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), editui.EditDocumentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), doctorui.HealthProfessionalListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), historyui.HistoryDocumentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), homeui.HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), patientui.LinkPatientViewModel_HiltModules_KeyModule_ProvideFactory.provide(), loginui.LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), meui.MeDataViewModel_HiltModules_KeyModule_ProvideFactory.provide(), meui.MyHealthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), viewui.OasiBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), personalinformationui.PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), previewui.PreviewDocumentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), searchui.SearchContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), profileui.ShellProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TemporaryAccessViewModel_HiltModules_KeyModule_ProvideFactory.provide(), uploadui.UploadDocumentComposeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), uploadui.UploadDocumentResultViewModel_HiltModules_KeyModule_ProvideFactory.provide(), vaccinationui.VaccinationListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), vaccinationdetailsui.VaccineDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()), key -> Boolean.TRUE));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new ViewModelCBuilder each call; it skips this activity component and links view models
      // to the singleton and retained components only.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this component as the activity parent, so fragments share this activity's component
      // rather than creating their own.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs a freshly built key map with a new ViewModelCBuilder; the factory that Hilt creates
      // from this uses the builder to make view model components when a listed view model is
      // requested.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    private EHealthAppActivity injectEHealthAppActivity2(EHealthAppActivity instance) {
      // The main activity receives the session (id 7) and analytics (id 27), the same instances
      // used by its fragments.
      EHealthAppActivity_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      EHealthAppActivity_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private OnboardingActivity injectOnboardingActivity2(OnboardingActivity instance) {
      // Like LoginComposeFragment, onboarding receives the id-28 binding as its presenter rather
      // than the EHealthAppSession.
      OnboardingActivity_MembersInjector.injectPresenter(instance, singletonCImpl.provideSwissPostAppSessionProvider2.get());
      OnboardingActivity_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private MaintenanceActivity injectMaintenanceActivity2(MaintenanceActivity instance) {
      MaintenanceActivity_MembersInjector.injectSwissPostAppSession(instance, singletonCImpl.provideSwissPostAppSessionProvider.get());
      return instance;
    }

    private PreviewFullScreenActivity injectPreviewFullScreenActivity2(
        PreviewFullScreenActivity instance) {
      // Only FilesUtils is set; its first use also builds FileCipher through case 25.
      PreviewFullScreenActivity_MembersInjector.injectFilesUtils(instance, singletonCImpl.provideFilesUtilsProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      // Splash, temporary access and start-up activities each take only the analytics singleton.
      SplashActivity_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private TemporaryAccessActivity injectTemporaryAccessActivity2(TemporaryAccessActivity instance) {
      TemporaryAccessActivity_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }

    private StartUpActivity injectStartUpActivity2(StartUpActivity instance) {
      StartUpActivity_MembersInjector.injectAnalyticService(instance, singletonCImpl.provideAnalyticServiceProvider.get());
      return instance;
    }
  }

  /**
   * Creates view models for one view model component. Its providers are plain SwitchingProvider
   * instances, not DoubleCheck-wrapped, so every get() builds a new view model with fresh use
   * cases and the handle below.
   */
  private static final class ViewModelCImpl extends Application_HiltComponents.ViewModelC {
    /**
     * Shared by every view model this component creates; the SwitchingProvider reads it through
     * viewModelCImpl at get() time.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Filled by initialize(); all 27 fields are null until the constructor has run initialize(),
     * and getHiltViewModelMap reads them.
     */
    private Provider<ConsentViewModel> consentViewModelProvider;

    private Provider<DataPrivacyViewModel> dataPrivacyViewModelProvider;

    private Provider<DocumentListViewModel> documentListViewModelProvider;

    private Provider<DocumentManageAccessBottomSheetViewModel> documentManageAccessBottomSheetViewModelProvider;

    private Provider<DocumentMenuBottomSheetViewModel> documentMenuBottomSheetViewModelProvider;

    private Provider<DocumentRenameBottomSheetViewModel> documentRenameBottomSheetViewModelProvider;

    private Provider<DocumentValueTypeSearchViewModel> documentValueTypeSearchViewModelProvider;

    private Provider<DownloadDocumentViewModel> downloadDocumentViewModelProvider;

    private Provider<EHealthViewModel> eHealthViewModelProvider;

    private Provider<EditDocumentViewModel> editDocumentViewModelProvider;

    private Provider<HealthProfessionalListViewModel> healthProfessionalListViewModelProvider;

    private Provider<HistoryDocumentViewModel> historyDocumentViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LinkPatientViewModel> linkPatientViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MeDataViewModel> meDataViewModelProvider;

    private Provider<MyHealthViewModel> myHealthViewModelProvider;

    private Provider<OasiBottomSheetViewModel> oasiBottomSheetViewModelProvider;

    private Provider<PersonalInformationViewModel> personalInformationViewModelProvider;

    private Provider<PreviewDocumentViewModel> previewDocumentViewModelProvider;

    private Provider<SearchContentViewModel> searchContentViewModelProvider;

    private Provider<ShellProfileViewModel> shellProfileViewModelProvider;

    private Provider<TemporaryAccessViewModel> temporaryAccessViewModelProvider;

    private Provider<UploadDocumentComposeViewModel> uploadDocumentComposeViewModelProvider;

    private Provider<UploadDocumentResultViewModel> uploadDocumentResultViewModelProvider;

    private Provider<VaccinationListViewModel> vaccinationListViewModelProvider;

    private Provider<VaccineDetailsViewModel> vaccineDetailsViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Runs last in the constructor so the handle and parents are set before any provider is
      // created; the providers themselves read them only later, in get().
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id must match the case of the same number in SwitchingProvider.get(); a wrong id
      // returns a different view model type and fails at the cast where it is used.
      this.consentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.dataPrivacyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.documentListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.documentManageAccessBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.documentMenuBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.documentRenameBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.documentValueTypeSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.downloadDocumentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.eHealthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.editDocumentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.healthProfessionalListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.historyDocumentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.linkPatientViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.meDataViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.myHealthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.oasiBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.personalInformationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.previewDocumentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.searchContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.shellProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.temporaryAccessViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.uploadDocumentComposeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.uploadDocumentResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.vaccinationListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.vaccineDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
    }

    // View model providers keyed by the view model's class name.
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The keys are fully qualified class names written as string literals. The compiler does not
      // check them against the classes, so moving or renaming a view model class leaves a stale
      // key until it is edited by hand. The expected size, 27, equals the number of put calls.
      // Each provider is cast to the raw Provider type so it fits the ViewModel-typed value slot.
      return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(27).put("ch.klara.ehealth.app.presentation.consent.ConsentViewModel", ((Provider) consentViewModelProvider)).put("ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyViewModel", ((Provider) dataPrivacyViewModelProvider)).put("ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel", ((Provider) documentListViewModelProvider)).put("ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentManageAccessBottomSheetViewModel", ((Provider) documentManageAccessBottomSheetViewModelProvider)).put("ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentMenuBottomSheetViewModel", ((Provider) documentMenuBottomSheetViewModelProvider)).put("ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentRenameBottomSheetViewModel", ((Provider) documentRenameBottomSheetViewModelProvider)).put("ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentValueTypeSearchViewModel", ((Provider) documentValueTypeSearchViewModelProvider)).put("ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel", ((Provider) downloadDocumentViewModelProvider)).put("ch.klara.ehealth.app.presentation.ehealth.EHealthViewModel", ((Provider) eHealthViewModelProvider)).put("ch.klara.ehealth.app.presentation.document.edit.EditDocumentViewModel", ((Provider) editDocumentViewModelProvider)).put("ch.klara.ehealth.app.presentation.doctor.HealthProfessionalListViewModel", ((Provider) healthProfessionalListViewModelProvider)).put("ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel", ((Provider) historyDocumentViewModelProvider)).put("ch.klara.ehealth.app.presentation.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("ch.klara.ehealth.app.presentation.patient.LinkPatientViewModel", ((Provider) linkPatientViewModelProvider)).put("ch.klara.ehealth.app.presentation.onboarding.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("ch.klara.ehealth.app.presentation.me.MeDataViewModel", ((Provider) meDataViewModelProvider)).put("ch.klara.ehealth.app.presentation.me.MyHealthViewModel", ((Provider) myHealthViewModelProvider)).put("ch.klara.ehealth.app.presentation.view.OasiBottomSheetViewModel", ((Provider) oasiBottomSheetViewModelProvider)).put("ch.klara.ehealth.app.presentation.profile.personalinformation.PersonalInformationViewModel", ((Provider) personalInformationViewModelProvider)).put("ch.klara.ehealth.app.presentation.preview.PreviewDocumentViewModel", ((Provider) previewDocumentViewModelProvider)).put("ch.klara.ehealth.app.presentation.search.SearchContentViewModel", ((Provider) searchContentViewModelProvider)).put("ch.klara.ehealth.app.presentation.profile.ShellProfileViewModel", ((Provider) shellProfileViewModelProvider)).put("ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessViewModel", ((Provider) temporaryAccessViewModelProvider)).put("ch.klara.ehealth.app.presentation.document.upload.UploadDocumentComposeViewModel", ((Provider) uploadDocumentComposeViewModelProvider)).put("ch.klara.ehealth.app.presentation.document.upload.UploadDocumentResultViewModel", ((Provider) uploadDocumentResultViewModelProvider)).put("ch.klara.ehealth.app.presentation.vaccination.VaccinationListViewModel", ((Provider) vaccinationListViewModelProvider)).put("ch.klara.ehealth.app.presentation.vaccination.details.VaccineDetailsViewModel", ((Provider) vaccineDetailsViewModelProvider)).buildOrThrow());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map, so no view model here is created with assisted injection; all of
      // them go through getHiltViewModelMap.
      return ImmutableMap.of();
    }

    // Creates the view model registered under the given id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the case in get(); fixed for the life of the provider.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each case builds a new view model, calling SingletonCImpl methods for use cases and
        // reading singleton providers for shared objects; the unchecked cast to T relies on the id
        // matching the field that holds this provider.
        switch (id) {
          case 0: // ch.klara.ehealth.app.presentation.consent.ConsentViewModel 
          // Example: consentViewModelProvider has id 0, so get() lands here and calls three
          // consent use-case methods, each of which reads the NonEprRepository singleton (id 1).
          return (T) new ConsentViewModel(singletonCImpl.createNewConsentUseCase(), singletonCImpl.getConsentByPatientIdUseCase(), singletonCImpl.updateUserConsentUseCase());

          case 1: // ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyViewModel 
          // DataPrivacyViewModel mixes a per-call use case (getDoctorListUseCase) with the
          // singleton feature switch use case (id 0) and the session (id 7).
          return (T) new DataPrivacyViewModel(singletonCImpl.getDoctorListUseCase(), singletonCImpl.provideGetSwitchesFeatureUseCaseProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get(), viewModelCImpl.savedStateHandle);

          case 2: // ch.klara.ehealth.app.presentation.document.listdocument.DocumentListViewModel 
          // documentActions() calls about 25 use-case methods on every call, so creating this view
          // model is heavier than most of the others here.
          return (T) new DocumentListViewModel(singletonCImpl.getDocumentListValueTypeUseCase(), singletonCImpl.documentActions(), singletonCImpl.provideSwissPostAppSessionProvider.get(), viewModelCImpl.savedStateHandle);

          case 3: // ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentManageAccessBottomSheetViewModel 
          return (T) new DocumentManageAccessBottomSheetViewModel(singletonCImpl.documentActions(), singletonCImpl.getMetadataInitScreenUseCase(), singletonCImpl.provideSwissPostAppSessionProvider.get(), viewModelCImpl.savedStateHandle);

          case 4: // ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentMenuBottomSheetViewModel 
          return (T) new DocumentMenuBottomSheetViewModel(singletonCImpl.documentActions(), singletonCImpl.provideSwissPostAppSessionProvider.get(), viewModelCImpl.savedStateHandle);

          case 5: // ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentRenameBottomSheetViewModel 
          return (T) new DocumentRenameBottomSheetViewModel(singletonCImpl.documentActions(), singletonCImpl.getMetadataInitScreenUseCase(), singletonCImpl.provideSwissPostAppSessionProvider.get(), viewModelCImpl.savedStateHandle);

          case 6: // ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentValueTypeSearchViewModel 
          return (T) new DocumentValueTypeSearchViewModel(singletonCImpl.provideSwissPostAppSessionProvider.get(), singletonCImpl.getMetadataInitScreenUseCase(), singletonCImpl.getDocumentListValueTypeUseCase(), viewModelCImpl.savedStateHandle, singletonCImpl.provideAnalyticServiceProvider.get());

          case 7: // ch.klara.ehealth.app.presentation.document.download.DownloadDocumentViewModel 
          // The three download use cases and the share use case all read EprRepository (id 33) or
          // FilesUtils, so the first such view model can build the whole EPR repository chain.
          return (T) new DownloadDocumentViewModel(singletonCImpl.downloadDocumentUseCase(), singletonCImpl.downloadDocumentsUseCase(), singletonCImpl.cancelDownloadDocumentUseCase(), singletonCImpl.prepareShareDocumentUseCase(), singletonCImpl.provideFilesUtilsProvider.get(), viewModelCImpl.savedStateHandle);

          case 8: // ch.klara.ehealth.app.presentation.ehealth.EHealthViewModel 
          // The only view model that takes both GetAllDocumentUseCase (a singleton, id 43) and
          // getLocalDocumentListUseCase; it also takes the per-call file deletion use case.
          return (T) new EHealthViewModel(singletonCImpl.provideGetSwitchesFeatureUseCaseProvider.get(), singletonCImpl.provideGetAllDocumentUseCaseProvider.get(), singletonCImpl.getLocalDocumentListUseCase(), singletonCImpl.getAllReadDocumentUseCase(), singletonCImpl.deleteAllDocumentFileUseCase(), singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 9: // ch.klara.ehealth.app.presentation.document.edit.EditDocumentViewModel 
          return (T) new EditDocumentViewModel(singletonCImpl.documentActions(), singletonCImpl.provideSwissPostAppSessionProvider.get(), singletonCImpl.getMetadataInitScreenUseCase(), viewModelCImpl.savedStateHandle);

          case 10: // ch.klara.ehealth.app.presentation.doctor.HealthProfessionalListViewModel 
          // Takes only one use case and the saved-state handle; no session is passed.
          return (T) new HealthProfessionalListViewModel(singletonCImpl.getDoctorListUseCase(), viewModelCImpl.savedStateHandle);

          case 11: // ch.klara.ehealth.app.presentation.document.history.HistoryDocumentViewModel 
          return (T) new HistoryDocumentViewModel(singletonCImpl.documentActions(), viewModelCImpl.savedStateHandle, singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 12: // ch.klara.ehealth.app.presentation.home.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.provideGetSwitchesFeatureUseCaseProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 13: // ch.klara.ehealth.app.presentation.patient.LinkPatientViewModel 
          return (T) new LinkPatientViewModel(singletonCImpl.linkPatientUseCase(), viewModelCImpl.savedStateHandle);

          case 14: // ch.klara.ehealth.app.presentation.onboarding.login.LoginViewModel 
          // Login receives both clearDocumentDatabaseUseCase and deleteAllDocumentFileUseCase
          // together with the terms use cases, so document data and files can be cleared from
          // here.
          return (T) new LoginViewModel(singletonCImpl.getUserUseCase(), singletonCImpl.getConsentByPatientIdUseCase(), singletonCImpl.clearDocumentDatabaseUseCase(), singletonCImpl.deleteAllDocumentFileUseCase(), singletonCImpl.addUserTCUseCase(), singletonCImpl.getUserTCUseCase(), viewModelCImpl.savedStateHandle, singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 15: // ch.klara.ehealth.app.presentation.me.MeDataViewModel 
          return (T) new MeDataViewModel(singletonCImpl.getMeDataUseCase(), singletonCImpl.getDiseaseListUseCase(), singletonCImpl.getAllergyListUseCase(), singletonCImpl.getBloodTypeListUseCase(), singletonCImpl.updateMedicalInfoUseCase(), viewModelCImpl.savedStateHandle, singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 16: // ch.klara.ehealth.app.presentation.me.MyHealthViewModel 
          // MyHealthViewModel has twelve constructor arguments; their order must match the
          // constructor exactly, and several share interface-like types, so a swap could still
          // compile.
          return (T) new MyHealthViewModel(singletonCImpl.documentActions(), singletonCImpl.getMeDataUseCase(), singletonCImpl.getDiseaseListUseCase(), singletonCImpl.getAllergyListUseCase(), singletonCImpl.getBloodTypeListUseCase(), singletonCImpl.updateMedicalInfoUseCase(), singletonCImpl.provideGetSwitchesFeatureUseCaseProvider.get(), singletonCImpl.setUserProfilePictureUseCase(), singletonCImpl.getUserProfilePictureUseCase(), viewModelCImpl.savedStateHandle, singletonCImpl.provideFilesUtilsProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 17: // ch.klara.ehealth.app.presentation.view.OasiBottomSheetViewModel 
          // Uses patient linking and two consent use cases together, so this one view model
          // reaches both the EPR repository (id 33) and the non-EPR repository (id 1).
          return (T) new OasiBottomSheetViewModel(singletonCImpl.linkPatientUseCase(), singletonCImpl.createNewConsentUseCase(), singletonCImpl.updateUserConsentUseCase(), viewModelCImpl.savedStateHandle);

          case 18: // ch.klara.ehealth.app.presentation.profile.personalinformation.PersonalInformationViewModel 
          return (T) new PersonalInformationViewModel(singletonCImpl.getMeDataUseCase(), singletonCImpl.updateProfileUseCase(), viewModelCImpl.savedStateHandle, singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 19: // ch.klara.ehealth.app.presentation.preview.PreviewDocumentViewModel 
          return (T) new PreviewDocumentViewModel(singletonCImpl.documentActions(), singletonCImpl.provideFilesUtilsProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get(), singletonCImpl.getLocalDocumentByIdUseCase(), singletonCImpl.prepareShareDocumentUseCase(), viewModelCImpl.savedStateHandle);

          case 20: // ch.klara.ehealth.app.presentation.search.SearchContentViewModel 
          // Receives getAllLocalDocumentUseCase, not getLocalDocumentListUseCase; both return
          // GetLocalDocumentListUseCase but come from different factories.
          return (T) new SearchContentViewModel(singletonCImpl.getAllLocalDocumentUseCase(), singletonCImpl.getDocumentListValueTypeUseCase(), singletonCImpl.getAllFavoriteDocumentUseCase(), singletonCImpl.getAllReadDocumentUseCase(), singletonCImpl.provideSwissPostAppSessionProvider.get(), singletonCImpl.provideFilesUtilsProvider.get(), viewModelCImpl.savedStateHandle);

          case 21: // ch.klara.ehealth.app.presentation.profile.ShellProfileViewModel 
          // Takes both clearDocumentDatabaseUseCase and clearNonEprDatabaseUseCase, so this view
          // model can reach both local databases.
          return (T) new ShellProfileViewModel(singletonCImpl.provideGetSwitchesFeatureUseCaseProvider.get(), singletonCImpl.getUserUseCase(), singletonCImpl.provideSwissPostAppSessionProvider.get(), singletonCImpl.provideGetExternalUrlUseCaseProvider.get(), singletonCImpl.provideFilesUtilsProvider.get(), singletonCImpl.clearDocumentDatabaseUseCase(), singletonCImpl.clearNonEprDatabaseUseCase(), singletonCImpl.deleteAllDocumentFileUseCase(), singletonCImpl.getUserProfilePictureUseCase(), singletonCImpl.setUserProfilePictureUseCase());

          case 22: // ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessViewModel 
          return (T) new TemporaryAccessViewModel(singletonCImpl.saveBitmapToLocalUseCase(), singletonCImpl.getDoctorListUseCase(), viewModelCImpl.savedStateHandle);

          case 23: // ch.klara.ehealth.app.presentation.document.upload.UploadDocumentComposeViewModel 
          // The upload flow takes two singleton use cases (ids 44 and 45) alongside per-call ones;
          // mergeDocumentToPdfUseCase pulls in PdfMerge (id 46).
          return (T) new UploadDocumentComposeViewModel(singletonCImpl.documentActions(), singletonCImpl.provideSwissPostAppSessionProvider.get(), singletonCImpl.getMetadataInitScreenUseCase(), singletonCImpl.validateDocumentUseCase(), singletonCImpl.getFileNameFromUriUseCase(), singletonCImpl.getFileDateCreationFromUriUseCase(), singletonCImpl.provideDocumentTextDetectionUseCaseProvider.get(), singletonCImpl.uploadDocumentUseCase(), singletonCImpl.provideGetDocumentByIdUseCaseProvider.get(), singletonCImpl.mergeDocumentToPdfUseCase(), singletonCImpl.provideFilesUtilsProvider.get(), viewModelCImpl.savedStateHandle);

          case 24: // ch.klara.ehealth.app.presentation.document.upload.UploadDocumentResultViewModel 
          return (T) new UploadDocumentResultViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 25: // ch.klara.ehealth.app.presentation.vaccination.VaccinationListViewModel 
          return (T) new VaccinationListViewModel(singletonCImpl.documentActions(), singletonCImpl.getVaccinationRecordsUseCase(), singletonCImpl.provideGetAllDocumentUseCaseProvider.get(), singletonCImpl.provideGetExternalUrlUseCaseProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 26: // ch.klara.ehealth.app.presentation.vaccination.details.VaccineDetailsViewModel 
          // Needs only the saved-state handle; no singleton is touched when this view model is
          // created.
          return (T) new VaccineDetailsViewModel(viewModelCImpl.savedStateHandle);

          // Reached only if an id outside 0 to 26 was given to a provider in initialize().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds one lazily created ActivityRetainedLifecycle and builds activity components; it has no
   * injection methods of its own.
   */
  private static final class ActivityRetainedCImpl extends Application_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Typed as Object rather than as the lifecycle type; getActivityRetainedLifecycle casts the
     * value.
     */
    private Provider<Object> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();
    }

    private void initialize() {
      // This is the only provider this component holds. It is wrapped with DoubleCheck.provider in the same
      // way as the singleton providers.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity built from this builder shares this retained component and therefore the
      // same lifecycle instance.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The provider is typed as Object and cast to ActivityRetainedLifecycle here. Case 0 of the SwitchingProvider
      // below must therefore produce an ActivityRetainedLifecycle, or this cast fails at runtime on the first call.
      return ((ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get());
    }

    /**
     * Has a single case; it mirrors the larger switching providers but selects only id 0.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0:
          // Called once per retained component, because the provider that wraps this class is
          // DoubleCheck-wrapped.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Stores only the singleton component and declares no injection methods, so services reach
   * nothing below the singleton level through it.
   */
  private static final class ServiceCImpl extends Application_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Holds every application-wide object as a DoubleCheck-wrapped provider, created on first get()
   * and then reused for the component's lifetime. Non-singleton use cases are made by private
   * methods that read those providers on each call.
   */
  private static final class SingletonCImpl extends Application_HiltComponents.SingletonC {
    /**
     * The module fields are read by the private methods and by SwitchingProvider cases through
     * singletonCImpl; they are assigned before initialize() so no case sees a null module.
     */
    private final ApplicationContextModule applicationContextModule;

    private final ConsentModule consentModule;

    private final DocumentModule documentModule;

    private final EHealthModule eHealthModule;

    private final EprValueTypeModule eprValueTypeModule;

    private final LocalModule localModule;

    private final MeDataModule meDataModule;

    private final NonEprValueTypeModule nonEprValueTypeModule;

    private final PatientModule patientModule;

    private final ProfileModule profileModule;

    private final SwissPostAppModule swissPostAppModule;

    private final UserModule userModule;

    private final FeatureSwitchModule featureSwitchModule;

    private final VaccinationModule vaccinationModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Provider fields; none of them is filled until initialize() runs, and every SwitchingProvider
     * case reads them through singletonCImpl at get() time.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<ConnectivityDataSource> provideConnectivityDataSourceProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<SharedPreferences> provideAppSharedPreferencesProvider;

    private Provider<PreferenceCache> provideSwissPostLocalCacheProvider;

    private Provider<FeatureSwitchManager> provideSwitchesFeatureManagerProvider;

    /**
     * The session binding (id 7, type EHealthAppSession); most screens, repositories and use cases
     * in this file take it.
     */
    private Provider<EHealthAppSession> provideSwissPostAppSessionProvider;

    private Provider<MeDataAPI> provideMeDataAPIProvider;

    private Provider<PatientAPI> providePatientAPIProvider;

    private Provider<RealProfileAPI> provideRealProfileAPIProvider;

    private Provider<MeDataRepository> provideMeDataRepositoryProvider;

    private Provider<ConsentAPI> provideConsentAPIProvider;

    private Provider<ConsentRepository> provideConsentRepositoryProvider;

    private Provider<NonEprValueTypeRepository> provideNonEprValueTypeRepositoryProvider;

    private Provider<ProfileAPI> provideProfileAPIProvider;

    private Provider<ProfileRepository> provideProfileRepositoryProvider;

    private Provider<SwitchesFeatureAPI> provideSwitchesFeatureAPIProvider;

    private Provider<FeatureSwitchRepository> provideSwitchesFeatureRepositoryProvider;

    private Provider<PassphraseProvider> providePassphareProvider;

    private Provider<NonEPRDatabase> provideNonEprDatabaseProvider;

    private Provider<NonEprLocalRepository> provideLocalRepositoryProvider;

    private Provider<NonEprRepository> provideNonEprRepositoryProvider;

    private Provider<GetFeatureSwitchUseCase> provideGetSwitchesFeatureUseCaseProvider;

    private Provider<ValueTypeLocal> provideValueTypeLocalProvider;

    /**
     * This EprRepository is the one from the repository package (id 23, the value type
     * repository); the one at provideEprRepositoryProvider below is a different type from
     * eprrepository.
     */
    private Provider<repository.EprRepository> provideEprValueTypeRepositoryProvider;

    private Provider<FileCipher> provideFileCipherProvider;

    private Provider<FilesUtils> provideFilesUtilsProvider;

    private Provider<AnalyticService> provideAnalyticServiceProvider;

    /**
     * A separate binding (id 28) from provideSwissPostAppSessionProvider; it is passed to login
     * and onboarding as their presenter.
     */
    private Provider<SwissPostAppSessionProvider> provideSwissPostAppSessionProvider2;

    private Provider<GetExternalUrlUseCase> provideGetExternalUrlUseCaseProvider;

    private Provider<InMemoryDocumentCache> provideInMemoryDocumentCacheProvider;

    private Provider<DocumentDao> provideDocumentDaoProvider;

    private Provider<DocumentDatabase> provideDocumentDatabaseProvider;

    private Provider<RequestBodyFactory> provideRequestBodyFactoryProvider;

    private Provider<SwissPostDocumentAPI> provideSwissPostDocumentAPIProvider;

    private Provider<DocumentDownloader> provideDownloaderProvider;

    private Provider<DownloadCache> provideDownloadCacheProvider;

    private Provider<DocumentRepository> provideDocumentRepositoryProvider;

    private Provider<PatientRepository> providePatientRepositoryProvider;

    private Provider<VaccinationAPI> provideVaccinationAPIProvider;

    private Provider<VaccinationCache> provideInMemoryVaccinationCacheProvider;

    private Provider<VaccinationRepository> provideVaccinationRepositoryProvider;

    /**
     * The aggregate EPR repository (id 33); most document, patient and vaccination use cases read
     * it.
     */
    private Provider<EprRepository> provideEprRepositoryProvider;

    private Provider<GetAllDocumentUseCase> provideGetAllDocumentUseCaseProvider;

    private Provider<DocumentTextDetectionUseCase> provideDocumentTextDetectionUseCaseProvider;

    private Provider<GetDocumentByIdUseCase> provideGetDocumentByIdUseCaseProvider;

    private Provider<PdfMerge> provideMergeToolProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        ConsentModule consentModuleParam, DocumentModule documentModuleParam,
        EHealthModule eHealthModuleParam, EprValueTypeModule eprValueTypeModuleParam,
        FeatureSwitchModule featureSwitchModuleParam, LocalModule localModuleParam,
        MeDataModule meDataModuleParam, NonEprValueTypeModule nonEprValueTypeModuleParam,
        PatientModule patientModuleParam, ProfileModule profileModuleParam,
        SwissPostAppModule swissPostAppModuleParam, UserModule userModuleParam,
        VaccinationModule vaccinationModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.consentModule = consentModuleParam;
      this.documentModule = documentModuleParam;
      this.eHealthModule = eHealthModuleParam;
      this.eprValueTypeModule = eprValueTypeModuleParam;
      this.localModule = localModuleParam;
      this.meDataModule = meDataModuleParam;
      this.nonEprValueTypeModule = nonEprValueTypeModuleParam;
      this.patientModule = patientModuleParam;
      this.profileModule = profileModuleParam;
      this.swissPostAppModule = swissPostAppModuleParam;
      this.userModule = userModuleParam;
      this.featureSwitchModule = featureSwitchModuleParam;
      this.vaccinationModule = vaccinationModuleParam;
      // Must come after all field assignments, because the module parameters passed in here are
      // the same objects stored above and the switching providers read the fields, not the
      // parameters.
      initialize(applicationContextModuleParam, consentModuleParam, documentModuleParam, eHealthModuleParam, eprValueTypeModuleParam, featureSwitchModuleParam, localModuleParam, meDataModuleParam, nonEprValueTypeModuleParam, patientModuleParam, profileModuleParam, swissPostAppModuleParam, userModuleParam, vaccinationModuleParam);
    }

    // Every singleton binding is created lazily once through its switching provider id.
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final ConsentModule consentModuleParam, final DocumentModule documentModuleParam,
        final EHealthModule eHealthModuleParam, final EprValueTypeModule eprValueTypeModuleParam,
        final FeatureSwitchModule featureSwitchModuleParam, final LocalModule localModuleParam,
        final MeDataModule meDataModuleParam,
        final NonEprValueTypeModule nonEprValueTypeModuleParam,
        final PatientModule patientModuleParam, final ProfileModule profileModuleParam,
        final SwissPostAppModule swissPostAppModuleParam, final UserModule userModuleParam,
        final VaccinationModule vaccinationModuleParam) {
      // Assignment order differs from id order but does not matter: DoubleCheck defers every build
      // until the first get(), and no get() runs until initialize() has returned.
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 4));
      this.provideConnectivityDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityDataSource>(singletonCImpl, 5));
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 6));
      this.provideAppSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 9));
      this.provideSwissPostLocalCacheProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceCache>(singletonCImpl, 8));
      this.provideSwitchesFeatureManagerProvider = DoubleCheck.provider(new SwitchingProvider<FeatureSwitchManager>(singletonCImpl, 10));
      // The session is id 7, yet its dependencies (ids 8 and 10) are assigned on earlier lines; a
      // first get() here builds the cache, SharedPreferences (id 9) and feature switch manager
      // before the session itself.
      this.provideSwissPostAppSessionProvider = DoubleCheck.provider(new SwitchingProvider<EHealthAppSession>(singletonCImpl, 7));
      this.provideMeDataAPIProvider = DoubleCheck.provider(new SwitchingProvider<MeDataAPI>(singletonCImpl, 3));
      this.providePatientAPIProvider = DoubleCheck.provider(new SwitchingProvider<PatientAPI>(singletonCImpl, 11));
      this.provideRealProfileAPIProvider = DoubleCheck.provider(new SwitchingProvider<RealProfileAPI>(singletonCImpl, 12));
      this.provideMeDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MeDataRepository>(singletonCImpl, 2));
      this.provideConsentAPIProvider = DoubleCheck.provider(new SwitchingProvider<ConsentAPI>(singletonCImpl, 14));
      this.provideConsentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConsentRepository>(singletonCImpl, 13));
      this.provideNonEprValueTypeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NonEprValueTypeRepository>(singletonCImpl, 15));
      this.provideProfileAPIProvider = DoubleCheck.provider(new SwitchingProvider<ProfileAPI>(singletonCImpl, 17));
      this.provideProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(singletonCImpl, 16));
      this.provideSwitchesFeatureAPIProvider = DoubleCheck.provider(new SwitchingProvider<SwitchesFeatureAPI>(singletonCImpl, 19));
      this.provideSwitchesFeatureRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeatureSwitchRepository>(singletonCImpl, 18));
      this.providePassphareProvider = DoubleCheck.provider(new SwitchingProvider<PassphraseProvider>(singletonCImpl, 22));
      // The non-EPR database (id 21) is shared by the local repository (id 20) and the download
      // cache (id 38), so both see the same database instance.
      this.provideNonEprDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<NonEPRDatabase>(singletonCImpl, 21));
      this.provideLocalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NonEprLocalRepository>(singletonCImpl, 20));
      this.provideNonEprRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NonEprRepository>(singletonCImpl, 1));
      // The feature switch use case is id 0; its first get() builds the non-EPR repository (id 1)
      // and, through it, the whole chain of ids 2 to 22.
      this.provideGetSwitchesFeatureUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetFeatureSwitchUseCase>(singletonCImpl, 0));
      this.provideValueTypeLocalProvider = DoubleCheck.provider(new SwitchingProvider<ValueTypeLocal>(singletonCImpl, 24));
      this.provideEprValueTypeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<repository.EprRepository>(singletonCImpl, 23));
      this.provideFileCipherProvider = DoubleCheck.provider(new SwitchingProvider<FileCipher>(singletonCImpl, 26));
      this.provideFilesUtilsProvider = DoubleCheck.provider(new SwitchingProvider<FilesUtils>(singletonCImpl, 25));
      this.provideAnalyticServiceProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticService>(singletonCImpl, 27));
      this.provideSwissPostAppSessionProvider2 = DoubleCheck.provider(new SwitchingProvider<SwissPostAppSessionProvider>(singletonCImpl, 28));
      this.provideGetExternalUrlUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetExternalUrlUseCase>(singletonCImpl, 29));
      this.provideInMemoryDocumentCacheProvider = DoubleCheck.provider(new SwitchingProvider<InMemoryDocumentCache>(singletonCImpl, 30));
      this.provideDocumentDaoProvider = DoubleCheck.provider(new SwitchingProvider<DocumentDao>(singletonCImpl, 31));
      this.provideDocumentDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DocumentDatabase>(singletonCImpl, 32));
      this.provideRequestBodyFactoryProvider = DoubleCheck.provider(new SwitchingProvider<RequestBodyFactory>(singletonCImpl, 35));
      this.provideSwissPostDocumentAPIProvider = DoubleCheck.provider(new SwitchingProvider<SwissPostDocumentAPI>(singletonCImpl, 36));
      this.provideDownloadCacheProvider = DoubleCheck.provider(new SwitchingProvider<DownloadCache>(singletonCImpl, 38));
      this.provideDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<DocumentDownloader>(singletonCImpl, 37));
      this.provideDocumentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DocumentRepository>(singletonCImpl, 34));
      this.providePatientRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PatientRepository>(singletonCImpl, 39));
      this.provideVaccinationAPIProvider = DoubleCheck.provider(new SwitchingProvider<VaccinationAPI>(singletonCImpl, 41));
      this.provideInMemoryVaccinationCacheProvider = DoubleCheck.provider(new SwitchingProvider<VaccinationCache>(singletonCImpl, 42));
      this.provideVaccinationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VaccinationRepository>(singletonCImpl, 40));
      // The aggregate EPR repository (id 33) is assigned after ids 23, 34, 39 and 40, which it
      // needs; with lazy building this order is not required, but it keeps the dependencies
      // visible.
      this.provideEprRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EprRepository>(singletonCImpl, 33));
      this.provideGetAllDocumentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetAllDocumentUseCase>(singletonCImpl, 43));
      this.provideDocumentTextDetectionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DocumentTextDetectionUseCase>(singletonCImpl, 44));
      this.provideGetDocumentByIdUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetDocumentByIdUseCase>(singletonCImpl, 45));
      // The last provider assigned; after this line every provider field is non-null.
      this.provideMergeToolProvider = DoubleCheck.provider(new SwitchingProvider<PdfMerge>(singletonCImpl, 46));
    }

    private ClearDocumentDatabaseUseCase clearDocumentDatabaseUseCase() {
      // Receives the DocumentDatabase (id 32) directly, the same instance that backs DocumentDao
      // (id 31) and so the in-memory document cache (id 30).
      return documentdi.ClearDocumentDatabaseUseCaseFactory.create(documentModule, provideDocumentDatabaseProvider.get());
    }

    private AddDocumentLocalUseCase addDocumentLocalUseCase() {
      // Reads the in-memory document cache (id 30); addDocumentLocal, deleteDocumentLocal and the
      // local list and by-id use cases all share that cache.
      return documentdi.AddDocumentLocalUseCaseFactory.create(documentModule, provideInMemoryDocumentCacheProvider.get());
    }

    private GetAllergyListUseCase getAllergyListUseCase() {
      // The allergy, blood type and disease use cases below share the same two singletons and
      // differ only in factory; each call asks the factory again.
      return noneprvaluetypedi.GetAllergyListUseCaseFactory.create(nonEprValueTypeModule, provideNonEprValueTypeRepositoryProvider.get(), provideSwissPostAppSessionProvider.get());
    }

    private GetBloodTypeListUseCase getBloodTypeListUseCase() {
      return noneprvaluetypedi.GetBloodTypeListUseCaseFactory.create(nonEprValueTypeModule, provideNonEprValueTypeRepositoryProvider.get(), provideSwissPostAppSessionProvider.get());
    }

    private GetDiseaseListUseCase getDiseaseListUseCase() {
      return noneprvaluetypedi.GetDiseaseListUseCaseFactory.create(nonEprValueTypeModule, provideNonEprValueTypeRepositoryProvider.get(), provideSwissPostAppSessionProvider.get());
    }

    private GetDocumentListValueTypeUseCase getDocumentListValueTypeUseCase() {
      // Combines the in-memory document cache (id 30) with both aggregate repositories, ids 33 and
      // 1, so its first call can build nearly the whole singleton graph.
      return eprvaluetypedi.GetDocumentListValueTypeUseCaseFactory.create(eprValueTypeModule, provideInMemoryDocumentCacheProvider.get(), provideEprRepositoryProvider.get(), provideNonEprRepositoryProvider.get());
    }

    private UpdateDocumentUseCase updateDocumentUseCase() {
      return documentdi.UpdateDocumentUseCaseFactory.create(documentModule, provideEprRepositoryProvider.get());
    }

    private DeleteDocumentsUseCase deleteDocumentsUseCase() {
      return documentdi.DeleteDocumentsUseCaseFactory.create(documentModule, provideEprRepositoryProvider.get());
    }

    private GetAllFavoriteDocumentUseCase getAllFavoriteDocumentUseCase() {
      return localdi.GetAllFavoriteDocumentUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private GetAllReadDocumentUseCase getAllReadDocumentUseCase() {
      return localdi.GetAllReadDocumentUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private UpdateFavoriteDocumentUseCase updateFavoriteDocumentUseCase() {
      return localdi.UpdateFavoriteDocumentUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private UpdateReadDocumentUseCase updateReadDocumentUseCase() {
      return localdi.UpdateReadDocumentUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private DeleteDocumentLocalUseCase deleteDocumentLocalUseCase() {
      return documentdi.DeleteDocumentLocalUseCaseFactory.create(documentModule, provideInMemoryDocumentCacheProvider.get());
    }

    private DownloadDocumentUseCase downloadDocumentUseCase() {
      // Download, multi-download and cancel use cases all read EprRepository (id 33), so a cancel
      // reaches the same repository instance that started the download.
      return documentdi.DownloadDocumentUseCaseFactory.create(documentModule, provideEprRepositoryProvider.get());
    }

    private DownloadDocumentsUseCase downloadDocumentsUseCase() {
      return documentdi.DownloadDocumentsUseCaseFactory.create(documentModule, provideEprRepositoryProvider.get());
    }

    private CancelDownloadDocumentUseCase cancelDownloadDocumentUseCase() {
      return documentdi.CancelDownloadDocumentUseCaseFactory.create(documentModule, provideEprRepositoryProvider.get());
    }

    private SetDocumentTagUseCase setDocumentTagUseCase() {
      return localdi.SetDocumentTagUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private GetDocumentTagsUseCase getDocumentTagsUseCase() {
      return localdi.GetDocumentTagsUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private GetAllDocumentTagsUseCase getAllDocumentTagsUseCase() {
      return localdi.GetAllDocumentTagsUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private ChangeAccessLevelDocumentUseCase changeAccessLevelDocumentUseCase() {
      return documentdi.ChangeAccessLevelDocumentUseCaseFactory.create(documentModule, provideEprRepositoryProvider.get());
    }

    private GetLocalDocumentListUseCase getLocalDocumentListUseCase() {
      // Produces the same type as getAllLocalDocumentUseCase but from a different factory;
      // DocumentActions takes the two in different argument positions.
      return documentdi.GetLocalDocumentListUseCaseFactory.create(documentModule, provideInMemoryDocumentCacheProvider.get());
    }

    private GetFavoriteDocumentUseCase getFavoriteDocumentUseCase() {
      return localdi.GetFavoriteDocumentUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private GetReadDocumentUseCase getReadDocumentUseCase() {
      return localdi.GetReadDocumentUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private GetTagByDocumentIdUseCase getTagByDocumentIdUseCase() {
      return documentdi.GetTagByDocumentIdUseCaseFactory.create(documentModule, provideNonEprRepositoryProvider.get());
    }

    private AddDocumentTagsUseCase addDocumentTagsUseCase() {
      return documentdi.AddDocumentTagsUseCaseFactory.create(documentModule, provideNonEprRepositoryProvider.get());
    }

    private RemoveDocumentTagUseCase removeDocumentTagUseCase() {
      return documentdi.RemoveDocumentTagUseCaseFactory.create(documentModule, provideNonEprRepositoryProvider.get());
    }

    private GetLocalDocumentByIdUseCase getLocalDocumentByIdUseCase() {
      return documentdi.GetLocalDocumentByIdUseCaseFactory.create(documentModule, provideInMemoryDocumentCacheProvider.get());
    }

    private GetFileNameFromUriUseCase getFileNameFromUriUseCase() {
      return documentdi.GetFileNameFromUriUseCaseFactory.create(documentModule, provideFilesUtilsProvider.get());
    }

    private FetchAllDocumentUseCase fetchAllDocumentUseCase() {
      return documentdi.FetchAllDocumentUseCaseFactory.create(documentModule, provideEprRepositoryProvider.get());
    }

    private DocumentActions documentActions() {
      // Each call builds one DocumentActions from one singleton (GetAllDocumentUseCase, id 43) and
      // 24 use-case methods, each called again. Argument order must match the factory signature,
      // and several types repeat, such as the two GetLocalDocumentListUseCase values in the second
      // and eighteenth positions.
      return documentdi.DocumentActionsFactory.create(documentModule, provideGetAllDocumentUseCaseProvider.get(), getAllLocalDocumentUseCase(), updateDocumentUseCase(), deleteDocumentsUseCase(), getAllFavoriteDocumentUseCase(), getAllReadDocumentUseCase(), updateFavoriteDocumentUseCase(), updateReadDocumentUseCase(), deleteDocumentLocalUseCase(), addDocumentLocalUseCase(), downloadDocumentUseCase(), downloadDocumentsUseCase(), cancelDownloadDocumentUseCase(), setDocumentTagUseCase(), getDocumentTagsUseCase(), getAllDocumentTagsUseCase(), changeAccessLevelDocumentUseCase(), getLocalDocumentListUseCase(), getFavoriteDocumentUseCase(), getReadDocumentUseCase(), getTagByDocumentIdUseCase(), addDocumentTagsUseCase(), removeDocumentTagUseCase(), getLocalDocumentByIdUseCase(), fetchAllDocumentUseCase());
    }

    private GetDoctorListUseCase getDoctorListUseCase() {
      return medatadi.GetDoctorListUseCaseFactory.create(meDataModule, provideNonEprRepositoryProvider.get());
    }

    private GetLocalDocumentListUseCase getAllLocalDocumentUseCase() {
      // Same return type as getLocalDocumentListUseCase but a different factory; callers pick one
      // or the other by name, so swapping them compiles and changes behaviour.
      return documentdi.GetAllLocalDocumentUseCaseFactory.create(documentModule, provideInMemoryDocumentCacheProvider.get());
    }

    private GetUserUseCase getUserUseCase() {
      // Reads both the EPR repository (id 33) and the session; linkPatientUseCase below takes the
      // same pair.
      return patientdi.GetUserUseCaseFactory.create(patientModule, provideEprRepositoryProvider.get(), provideSwissPostAppSessionProvider.get());
    }

    private AddUserTCUseCase addUserTCUseCase() {
      return localdi.AddUserTCUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private GetUserTCUseCase getUserTCUseCase() {
      return localdi.GetUserTCUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get());
    }

    private ClearNonEprDatabaseUseCase clearNonEprDatabaseUseCase() {
      // Takes NonEPRDatabase (id 21) directly, bypassing the local repository that is built on top
      // of it.
      return localdi.ClearNonEprDatabaseUseCaseFactory.create(localModule, provideNonEprDatabaseProvider.get());
    }

    /**
     * The only input is the value from ApplicationContextModule_ProvideContextFactory.provideContext on the application context module; no repository
     * or cache is involved. LoginViewModel, ShellProfileViewModel and EHealthViewModel each
     * receive a new one.
     */
    private DeleteAllDocumentFileUseCase deleteAllDocumentFileUseCase() {
      return documentdi.DeleteAllDocumentFileUseCaseFactory.create(documentModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private CreateNewConsentUseCase createNewConsentUseCase() {
      return consentdi.CreateNewConsentUseCaseFactory.create(consentModule, provideNonEprRepositoryProvider.get());
    }

    private GetConsentByPatientIdUseCase getConsentByPatientIdUseCase() {
      return consentdi.GetConsentByPatientIdUseCaseFactory.create(consentModule, provideNonEprRepositoryProvider.get());
    }

    private UpdateUserConsentUseCase updateUserConsentUseCase() {
      return consentdi.UpdateUserConsentUseCaseFactory.create(consentModule, provideNonEprRepositoryProvider.get());
    }

    private GetVaccinationRecordsUseCase getVaccinationRecordsUseCase() {
      return vaccinationdi.GetVaccinationRecordsUseCaseFactory.create(vaccinationModule, provideEprRepositoryProvider.get());
    }

    private GetMeDataUseCase getMeDataUseCase() {
      return medatadi.GetMeDataUseCaseFactory.create(meDataModule, provideNonEprRepositoryProvider.get(), provideEprRepositoryProvider.get(), provideSwissPostAppSessionProvider.get());
    }

    private SetUserProfilePictureUseCase setUserProfilePictureUseCase() {
      return localdi.SetUserProfilePictureUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get(), provideFilesUtilsProvider.get());
    }

    private GetUserProfilePictureUseCase getUserProfilePictureUseCase() {
      return localdi.GetUserProfilePictureUseCaseFactory.create(localModule, provideNonEprRepositoryProvider.get(), provideFilesUtilsProvider.get());
    }

    private UpdateMedicalInfoUseCase updateMedicalInfoUseCase() {
      return medatadi.UpdateMedicalInfoUseCaseFactory.create(meDataModule, provideNonEprRepositoryProvider.get());
    }

    private LinkPatientUseCase linkPatientUseCase() {
      return patientdi.LinkPatientUseCaseFactory.create(patientModule, provideEprRepositoryProvider.get(), provideSwissPostAppSessionProvider.get());
    }

    private SaveBitmapToLocalUseCase saveBitmapToLocalUseCase() {
      // Like deleteAllDocumentFileUseCase, its only input besides the module is the application
      // Context; no repository is involved.
      return profiledi.SaveBitmapToLocalUseCaseFactory.create(profileModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private UploadDocumentUseCase uploadDocumentUseCase() {
      return documentdi.UploadDocumentUseCaseFactory.create(documentModule, provideEprRepositoryProvider.get());
    }

    private GetFileDateCreationFromUriUseCase getFileDateCreationFromUriUseCase() {
      return documentdi.GetFileDateCreationFromUriUseCaseFactory.create(documentModule, provideFilesUtilsProvider.get());
    }

    private ValidateDocumentUseCase validateDocumentUseCase() {
      // Calls getFileNameFromUriUseCase(), so each validate use case carries its own file-name use
      // case built on the same FilesUtils singleton.
      return documentdi.ValidateDocumentUseCaseFactory.create(documentModule, getFileNameFromUriUseCase(), provideFilesUtilsProvider.get());
    }

    private UpdateProfileUseCase updateProfileUseCase() {
      return profiledi.UpdateProfileUseCaseFactory.create(profileModule, provideNonEprRepositoryProvider.get());
    }

    private GetMetadataInitScreenUseCase getMetadataInitScreenUseCase() {
      return eprvaluetypedi.GetMetadataInitScreenUseCaseFactory.create(eprValueTypeModule, provideEprRepositoryProvider.get());
    }

    private MergeDocumentToPdfUseCase mergeDocumentToPdfUseCase() {
      return documentdi.MergeDocumentToPdfUseCaseFactory.create(documentModule, provideMergeToolProvider.get());
    }

    private PrepareShareDocumentUseCase prepareShareDocumentUseCase() {
      // Takes FilesUtils, the session and the application Context; both the download and preview
      // view models receive one on each creation.
      return documentdi.PrepareShareDocumentUseCaseFactory.create(documentModule, provideFilesUtilsProvider.get(), provideSwissPostAppSessionProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private RetrofitManager mockApiQualifierRetrofitManager() {
      // Not cached: each call asks the factory again with the same four singletons. It is called
      // only from SwitchingProvider cases, which are themselves DoubleCheck-wrapped, so it runs
      // once per API binding that uses it (ids 3, 17 and 41).
      return appdi.MockApiQualifierRetrofitManagerFactory.create(eHealthModule, provideGsonProvider.get(), provideConnectivityDataSourceProvider.get(), provideUserRepositoryProvider.get(), provideSwissPostAppSessionProvider.get());
    }

    private RetrofitManager realApiQualifierRetrofitManager() {
      // Same inputs as the mock variant; used by the RealProfileAPI, ConsentAPI and
      // SwitchesFeatureAPI cases (ids 12, 14 and 19).
      return appdi.RealApiQualifierRetrofitManagerFactory.create(eHealthModule, provideGsonProvider.get(), provideConnectivityDataSourceProvider.get(), provideUserRepositoryProvider.get(), provideSwissPostAppSessionProvider.get());
    }

    private RetrofitManager swissPostApiQualifierRetrofitManager() {
      // Same inputs again; used by PatientAPI (id 11) and the document API (id 36).
      return appdi.SwissPostApiQualifierRetrofitManagerFactory.create(eHealthModule, provideGsonProvider.get(), provideConnectivityDataSourceProvider.get(), provideUserRepositoryProvider.get(), provideSwissPostAppSessionProvider.get());
    }

    /**
     * Empty: the Application object receives no fields from this component.
     */
    @Override
    public void injectApplication(Application application) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no module contributes a value for this flag.
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Every retained component built from here shares this singleton component and therefore
      // every singleton instance.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each service gets a new ServiceCImpl, all linked to this one singleton component.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void inject(AppInitializer appInitializer) {
      injectAppInitializer(appInitializer);
    }

    private AppInitializer injectAppInitializer(AppInitializer instance) {
      // The first four fields are singletons; the last three are disease, allergy and blood-type
      // use cases built on this call, all over the NonEprValueTypeRepository (id 15).
      appdi.AppInitializer_MembersInjector.injectGetFeatureSwitchUseCase(instance, provideGetSwitchesFeatureUseCaseProvider.get());
      appdi.AppInitializer_MembersInjector.injectFeatureSwitchManager(instance, provideSwitchesFeatureManagerProvider.get());
      appdi.AppInitializer_MembersInjector.injectSwissPostAppSession(instance, provideSwissPostAppSessionProvider.get());
      // Receives the value type repository (id 23, the repository-package EprRepository), not the
      // aggregate EPR repository at id 33.
      appdi.AppInitializer_MembersInjector.injectEprValueTypeRepository(instance, provideEprValueTypeRepositoryProvider.get());
      appdi.AppInitializer_MembersInjector.injectDiseaseListUseCase(instance, getDiseaseListUseCase());
      appdi.AppInitializer_MembersInjector.injectAllergyListUseCase(instance, getAllergyListUseCase());
      appdi.AppInitializer_MembersInjector.injectBloodTypeListUseCase(instance, getBloodTypeListUseCase());
      return instance;
    }

    // Creates the singleton binding registered under the given id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects the case in get(); the ids 0 to 46 are fixed in initialize() and each corresponds
       * to exactly one provider field.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each case runs at most once per component, because every instance of this class is
        // wrapped in DoubleCheck; a case that reached its own provider through its dependencies
        // would call get() on it again before the first value exists.
        switch (id) {
          case 0: // ch.klara.ehealth.app.domain.usecase.nonepr.switches.GetFeatureSwitchUseCase 
          // Example of a first call: this asks for id 1, which asks for id 2, which asks for id 3,
          // which calls the mock RetrofitManager method and so builds Gson (4), connectivity (5),
          // user repository (6) and the session (7) with its cache (8), SharedPreferences (9) and
          // feature switch manager (10).
          return (T) featureswitchdi.GetFeatureSwitchUseCaseFactory.create(singletonCImpl.featureSwitchModule, singletonCImpl.provideNonEprRepositoryProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 1:
          // Aggregates six non-EPR repositories (ids 2, 13, 15, 16, 18 and 20); its first get()
          // builds all of them and their API clients.
          return (T) appdi.NonEprRepositoryFactory.create(singletonCImpl.eHealthModule, singletonCImpl.provideMeDataRepositoryProvider.get(), singletonCImpl.provideConsentRepositoryProvider.get(), singletonCImpl.provideNonEprValueTypeRepositoryProvider.get(), singletonCImpl.provideProfileRepositoryProvider.get(), singletonCImpl.provideSwitchesFeatureRepositoryProvider.get(), singletonCImpl.provideLocalRepositoryProvider.get());

          case 2:
          // Needs three API clients built through two different RetrofitManager qualifiers:
          // MeDataAPI through the mock one, PatientAPI through the third qualifier method and
          // RealProfileAPI through the real one.
          return (T) medatadi.MeDataRepositoryFactory.create(singletonCImpl.meDataModule, singletonCImpl.provideMeDataAPIProvider.get(), singletonCImpl.providePatientAPIProvider.get(), singletonCImpl.provideRealProfileAPIProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 3: // ch.klara.ehealth.app.data.api.nonepr.MeDataAPI 
          // Calls mockApiQualifierRetrofitManager(), so its first get() also builds Gson,
          // connectivity, user repository and session if they do not exist yet.
          return (T) medatadi.MeDataAPIFactory.create(singletonCImpl.meDataModule, singletonCImpl.mockApiQualifierRetrofitManager());

          case 4: // com.google.gson.Gson 
          // Has no dependencies besides the module, so it can be built at any time without pulling
          // in other singletons.
          return (T) appdi.GsonFactory.create(singletonCImpl.eHealthModule);

          case 5: // ch.klara.ehealth.core.data.network.ConnectivityDataSource 
          return (T) appdi.ConnectivityDataSourceFactory.create(singletonCImpl.eHealthModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6:
          // The user repository takes only its module; the RetrofitManager methods and the
          // downloader read it.
          return (T) userdi.UserRepositoryFactory.create(singletonCImpl.userModule);

          case 7:
          // The session depends on the local cache (id 8) and the feature switch manager (id 10);
          // both are built before it on first use.
          return (T) appdi.SwissPostAppSessionFactory.create(singletonCImpl.eHealthModule, singletonCImpl.provideSwissPostLocalCacheProvider.get(), singletonCImpl.provideSwitchesFeatureManagerProvider.get());

          case 8:
          // The local cache wraps SharedPreferences (id 9); the id-28 session provider reads this
          // same cache instance.
          return (T) appdi.SwissPostLocalCacheFactory.create(singletonCImpl.swissPostAppModule, singletonCImpl.provideAppSharedPreferencesProvider.get());

          case 9: // android.content.SharedPreferences 
          return (T) appdi.AppSharedPreferencesFactory.create(singletonCImpl.swissPostAppModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10:
          // The feature switch manager needs only the application Context, so building the session
          // never reaches the network repositories.
          return (T) appdi.SwitchesFeatureManagerFactory.create(singletonCImpl.eHealthModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // ch.klara.ehealth.app.data.api.epr.PatientAPI 
          // PatientAPI is shared by MeDataRepository (id 2), DocumentRepository (id 34) and
          // PatientRepository (id 39), so those three use one client.
          return (T) patientdi.PatientAPIFactory.create(singletonCImpl.patientModule, singletonCImpl.swissPostApiQualifierRetrofitManager());

          case 12: // ch.klara.ehealth.app.data.api.nonepr.RealProfileAPI 
          return (T) profiledi.RealProfileAPIFactory.create(singletonCImpl.profileModule, singletonCImpl.realApiQualifierRetrofitManager());

          case 13:
          // Consent repository (id 13) depends on ConsentAPI (id 14), whose client comes from the
          // real RetrofitManager method.
          return (T) consentdi.ConsentRepositoryFactory.create(singletonCImpl.consentModule, singletonCImpl.provideConsentAPIProvider.get());

          case 14: // ch.klara.ehealth.app.data.api.nonepr.ConsentAPI 
          return (T) consentdi.ConsentAPIFactory.create(singletonCImpl.consentModule, singletonCImpl.realApiQualifierRetrofitManager());

          case 15:
          // Reuses RealProfileAPI (id 12), which MeDataRepository (id 2) also holds.
          return (T) noneprvaluetypedi.NonEprValueTypeRepositoryFactory.create(singletonCImpl.nonEprValueTypeModule, singletonCImpl.provideRealProfileAPIProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 16:
          return (T) profiledi.ProfileRepositoryFactory.create(singletonCImpl.profileModule, singletonCImpl.provideProfileAPIProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 17: // ch.klara.ehealth.app.data.api.nonepr.ProfileAPI 
          // ProfileAPI uses the mock RetrofitManager method, while RealProfileAPI (id 12) uses the
          // real one; the two are separate bindings.
          return (T) profiledi.ProfileAPIFactory.create(singletonCImpl.profileModule, singletonCImpl.mockApiQualifierRetrofitManager());

          case 18:
          // The feature switch repository (id 18) takes SwitchesFeatureAPI (id 19) and the
          // session.
          return (T) featureswitchdi.SwitchesFeatureRepositoryFactory.create(singletonCImpl.featureSwitchModule, singletonCImpl.provideSwitchesFeatureAPIProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 19: // ch.klara.ehealth.app.data.api.nonepr.SwitchesFeatureAPI 
          return (T) featureswitchdi.SwitchesFeatureAPIFactory.create(singletonCImpl.featureSwitchModule, singletonCImpl.realApiQualifierRetrofitManager());

          case 20:
          // The local repository sits on NonEPRDatabase (id 21), so its first get() also builds
          // the passphrase provider (id 22).
          return (T) appdi.LocalRepositoryFactory.create(singletonCImpl.eHealthModule, singletonCImpl.provideNonEprDatabaseProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 21: // ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase 
          // The database needs the passphrase provider (id 22) and the value from ApplicationContextModule_ProvideContextFactory.provideContext on the
          // application context module. The first get() on any binding that reaches the local
          // repository therefore also builds the passphrase provider.
          return (T) localdi.NonEprDatabaseFactory.create(singletonCImpl.localModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePassphareProvider.get());

          case 22:
          // Needs only the application Context; the database (id 21) is the sole reader in this
          // file.
          return (T) localdi.PassphraseFactory.create(singletonCImpl.localModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23:
          // The value type repository (id 23) is built over ValueTypeLocal (id 24);
          // DocumentRepository, EprRepository and AppInitializer all receive this one instance.
          return (T) eprvaluetypedi.EprValueTypeRepositoryFactory.create(singletonCImpl.eprValueTypeModule, singletonCImpl.provideValueTypeLocalProvider.get());

          case 24: // ch.klara.ehealth.app.data.repository.epr.valuetypes.ValueTypeLocal 
          return (T) eprvaluetypedi.ValueTypeLocalFactory.create(singletonCImpl.eprValueTypeModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // ch.klara.ehealth.app.presentation.utils.FilesUtils 
          // FilesUtils takes FileCipher (id 26); many screens, view models, use cases and the
          // downloader share this single instance.
          return (T) appdi.FilesUtilsFactory.create(singletonCImpl.eHealthModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFileCipherProvider.get());

          case 26: // ch.klara.ehealth.app.presentation.utils.FileCipher 
          // FileCipher needs only the application Context; FilesUtils (id 25) is its only reader
          // in this file.
          return (T) appdi.FileCipherFactory.create(singletonCImpl.eHealthModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27: // ch.klara.ehealth.core.analytics.AnalyticService 
          return (T) appdi.AnalyticServiceFactory.create(singletonCImpl.eHealthModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28:
          // Reads the same local cache (id 8) as the session (id 7), so both see the same stored
          // preferences.
          return (T) appdi.SwissPostAppSessionProviderFactory.create(singletonCImpl.swissPostAppModule, singletonCImpl.provideSwissPostLocalCacheProvider.get());

          case 29:
          return (T) appdi.GetExternalUrlUseCaseFactory.create(singletonCImpl.eHealthModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // ch.klara.ehealth.app.data.repository.epr.document.cache.InMemoryDocumentCache 
          // The in-memory cache is built over DocumentDao (id 31), which is built over
          // DocumentDatabase (id 32); all three exist after the first cache request.
          return (T) documentdi.InMemoryDocumentCacheFactory.create(singletonCImpl.documentModule, singletonCImpl.provideDocumentDaoProvider.get());

          case 31: // ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDao 
          return (T) documentdi.DocumentDaoFactory.create(singletonCImpl.documentModule, singletonCImpl.provideDocumentDatabaseProvider.get());

          case 32: // ch.klara.ehealth.app.data.repository.epr.document.cache.DocumentDatabase 
          // The document database needs only the application Context; clearDocumentDatabaseUseCase
          // and DocumentDao share this instance.
          return (T) documentdi.DocumentDatabaseFactory.create(singletonCImpl.documentModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33:
          // The aggregate EPR repository (id 33) needs four repositories; its first get() builds
          // the value type, document, patient and vaccination chains, including three API clients.
          return (T) appdi.EprRepositoryFactory.create(singletonCImpl.eHealthModule, singletonCImpl.provideEprValueTypeRepositoryProvider.get(), singletonCImpl.provideDocumentRepositoryProvider.get(), singletonCImpl.providePatientRepositoryProvider.get(), singletonCImpl.provideVaccinationRepositoryProvider.get());

          case 34:
          // Takes seven inputs, among them the same in-memory document cache (id 30) and value
          // type repository (id 23) that other bindings use.
          return (T) documentdi.DocumentRepositoryFactory.create(singletonCImpl.documentModule, singletonCImpl.providePatientAPIProvider.get(), singletonCImpl.provideRequestBodyFactoryProvider.get(), singletonCImpl.provideSwissPostDocumentAPIProvider.get(), singletonCImpl.provideDownloaderProvider.get(), singletonCImpl.provideEprValueTypeRepositoryProvider.get(), singletonCImpl.provideInMemoryDocumentCacheProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 35:
          // The request body factory reads FilesUtils, so building it also builds FileCipher if
          // needed.
          return (T) documentdi.RequestBodyFactoryFactory.create(singletonCImpl.documentModule, singletonCImpl.provideFilesUtilsProvider.get());

          case 36: // ch.klara.ehealth.app.data.api.epr.SwissPostDocumentAPI 
          // The document API client comes from the third RetrofitManager qualifier method;
          // DocumentRepository (id 34) and VaccinationRepository (id 40) share it.
          return (T) documentdi.SwissPostDocumentAPIFactory.create(singletonCImpl.documentModule, singletonCImpl.swissPostApiQualifierRetrofitManager());

          case 37:
          // The downloader takes the download cache (id 38), the user repository and FilesUtils,
          // so downloads reach the non-EPR database through that cache.
          return (T) documentdi.DocumentDownloaderFactory.create(singletonCImpl.documentModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideDownloadCacheProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideFilesUtilsProvider.get());

          case 38:
          // The download cache is built on NonEPRDatabase (id 21), the same database instance as
          // the local repository.
          return (T) documentdi.DownloadCacheFactory.create(singletonCImpl.documentModule, singletonCImpl.provideNonEprDatabaseProvider.get());

          case 39:
          return (T) patientdi.PatientRepositoryFactory.create(singletonCImpl.patientModule, singletonCImpl.providePatientAPIProvider.get());

          case 40:
          // The vaccination repository shares the in-memory document cache (id 30) and the
          // document API (id 36) with the document side of the graph.
          return (T) vaccinationdi.VaccinationRepositoryFactory.create(singletonCImpl.vaccinationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideVaccinationAPIProvider.get(), singletonCImpl.provideSwissPostDocumentAPIProvider.get(), singletonCImpl.provideInMemoryVaccinationCacheProvider.get(), singletonCImpl.provideInMemoryDocumentCacheProvider.get(), singletonCImpl.provideSwissPostAppSessionProvider.get());

          case 41: // ch.klara.ehealth.app.data.api.nonepr.VaccinationAPI 
          // The vaccination API client is built through the mock RetrofitManager method, like
          // MeDataAPI and ProfileAPI.
          return (T) vaccinationdi.VaccinationAPIFactory.create(singletonCImpl.vaccinationModule, singletonCImpl.mockApiQualifierRetrofitManager());

          case 42:
          // The vaccination cache takes only its module, so building it never reaches any other
          // singleton.
          return (T) vaccinationdi.InMemoryVaccinationCacheFactory.create(singletonCImpl.vaccinationModule);

          case 43:
          // This single GetAllDocumentUseCase instance is shared by every DocumentActions built
          // above and by the view models that take it directly.
          return (T) documentdi.GetAllDocumentUseCaseFactory.create(singletonCImpl.documentModule, singletonCImpl.provideEprRepositoryProvider.get());

          case 44:
          // Text detection takes the application Context, EprRepository and FilesUtils; one
          // instance serves every upload view model.
          return (T) documentdi.DocumentTextDetectionUseCaseFactory.create(singletonCImpl.documentModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideEprRepositoryProvider.get(), singletonCImpl.provideFilesUtilsProvider.get());

          case 45:
          return (T) documentdi.GetDocumentByIdUseCaseFactory.create(singletonCImpl.documentModule, singletonCImpl.provideEprRepositoryProvider.get());

          case 46: // ch.klara.ehealth.app.data.merge.PdfMerge 
          // PdfMerge takes the application Context and FilesUtils; mergeDocumentToPdfUseCase reads
          // this one instance on each call.
          return (T) documentdi.PdfMergeFactory.create(singletonCImpl.documentModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFilesUtilsProvider.get());

          // Reached only if initialize() passed an id outside 0 to 46; the AssertionError carries
          // the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
