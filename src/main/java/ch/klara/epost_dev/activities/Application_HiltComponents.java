/*
 * Declares the app's Hilt component tree as abstract classes: SingletonC is the root,
 * ActivityRetainedC hangs below it, ActivityC below that, and ActivityC in turn reaches FragmentC,
 * ViewC and ViewModelC, while FragmentC reaches ViewWithFragmentC and SingletonC reaches ServiceC.
 * Each parent exposes its child components as builder-returning methods, so code walks down the
 * tree, for example singleton to retained to activity to fragment. Each Builder takes its Android
 * object (service, activity, fragment, view, or a SavedStateHandle with a ViewModelLifecycle)
 * before build(). Activities and fragments get their fields through injector interfaces that
 * ActivityC and FragmentC implement, each adding one inject method.
 */
package ch.klara.epost_dev.activities;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import consent.ConsentReminderBottomSheetFragment_GeneratedInjector;
import consent.EnterOASINumberBottomSheetFragment_GeneratedInjector;

import doctor.HealthProfessionalListFragment_GeneratedInjector;

import ch.klara.ehealth.app.di.AppInitializer;
import ch.klara.ehealth.app.di.AppSingletonEntryPoint;
import ch.klara.ehealth.app.presentation.consent.ConsentReminderBottomSheetFragment;
import ch.klara.ehealth.app.presentation.consent.EnterOASINumberBottomSheetFragment;
import ch.klara.ehealth.app.presentation.doctor.HealthProfessionalListFragment;
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentMoreMenuComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.document.bottomsheet.DocumentValueTypeSearchComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.document.bottomsheet.RenameDocumentComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.document.edit.EditDocumentComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentListComposeFragment;
import ch.klara.ehealth.app.presentation.document.listdocument.DocumentMenuComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.document.preview.DocumentFullScreenPreviewComposeFragment;
import ch.klara.ehealth.app.presentation.document.preview.DocumentFullScreenPreviewComposeFragment_GeneratedInjector;
import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment;
import ch.klara.ehealth.app.presentation.document.preview.DocumentPreviewComposeFragment_GeneratedInjector;
import ch.klara.ehealth.app.presentation.document.preview.PreviewFullScreenActivity;
import ch.klara.ehealth.app.presentation.document.preview.PreviewFullScreenActivity_GeneratedInjector;
import ch.klara.ehealth.app.presentation.document.upload.UploadDocumentResultBottomSheet;
import ch.klara.ehealth.app.presentation.document.upload.UploadingDocumentComposeBottomSheet;
import ch.klara.ehealth.app.presentation.ehealth.EHealthAppActivity;
import ch.klara.ehealth.app.presentation.ehealth.EHealthAppActivity_GeneratedInjector;
import ch.klara.ehealth.app.presentation.givingaccess.FragmentTemporaryAccessOptionBottomSheet;
import ch.klara.ehealth.app.presentation.givingaccess.FragmentTemporaryAccessOptionBottomSheet_GeneratedInjector;
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity;
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessActivity_GeneratedInjector;
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessFragment;
import ch.klara.ehealth.app.presentation.givingaccess.TemporaryAccessFragment_GeneratedInjector;
import ch.klara.ehealth.app.presentation.home.EHealthHomeComposeFragment;
import ch.klara.ehealth.app.presentation.main.MaintenanceActivity;
import ch.klara.ehealth.app.presentation.main.MaintenanceActivity_GeneratedInjector;
import ch.klara.ehealth.app.presentation.main.SplashActivity;
import ch.klara.ehealth.app.presentation.main.SplashActivity_GeneratedInjector;
import ch.klara.ehealth.app.presentation.main.StartUpActivity;
import ch.klara.ehealth.app.presentation.main.StartUpActivity_GeneratedInjector;
import ch.klara.ehealth.app.presentation.me.MyHealthComposeFragment;
import ch.klara.ehealth.app.presentation.onboarding.OnboardingActivity;
import ch.klara.ehealth.app.presentation.onboarding.OnboardingActivity_GeneratedInjector;
import ch.klara.ehealth.app.presentation.onboarding.bio.BiometricFragment;
import ch.klara.ehealth.app.presentation.onboarding.login.LinkToPatientComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.onboarding.login.LoginComposeFragment;
import ch.klara.ehealth.app.presentation.profile.ProfilePicturePreviewComposeFragment;
import ch.klara.ehealth.app.presentation.profile.ShellProfileComposeFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.DataPrivacyFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.BlockingListDoctorFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.PrivacyLevelDoctorsFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.DataPrivacyListDoctorBottomSheetFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.DisableAccessEmergencyBottomSheetFragment;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.PrivacyLevelDoctorAccessBottomSheet;
import ch.klara.ehealth.app.presentation.profile.dataprivacy.doctor.bottomsheet.SettingUsingEPRDataBottomSheetFragment;
import ch.klara.ehealth.app.presentation.profile.legal.ContactAndSupportComposeFragment;
import ch.klara.ehealth.app.presentation.profile.personalinformation.EditPersonalInformationBottomSheetFragment;
import ch.klara.ehealth.app.presentation.profile.personalinformation.PersonalInformationComposeFragment;
import ch.klara.ehealth.app.presentation.search.SearchContentComposeFragment;
import ch.klara.ehealth.app.presentation.startup.StartUpHomeFragment;
import ch.klara.ehealth.app.presentation.vaccination.VaccinationComposeFragment;
import ch.klara.ehealth.app.presentation.vaccination.VaccinationFilterComposeBottomSheet;
import ch.klara.ehealth.app.presentation.vaccination.details.VaccinationRecordDetailsComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.ConsentBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.OasiBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentFilterSettingComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentHistoryComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentManageAccessBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.bottomsheet.DocumentOperationOutcomeComposeBottomSheet;
import ch.klara.ehealth.app.presentation.view.bottomsheet.SharingDocumentConsentBottomSheetComposeFragment;
import ch.klara.ehealth.app.presentation.view.bottomsheet.UpcomingMaintenanceComposeBottomSheetFragment;
import ch.klara.ehealth.app.presentation.view.dataprivacy.UserManagementDoctorSelectionBottomSheetFragment;

import search.SearchContentComposeFragment_GeneratedInjector;

import startup.StartUpHomeFragment_GeneratedInjector;

import vaccination.VaccinationComposeFragment_GeneratedInjector;
import vaccination.VaccinationFilterComposeBottomSheet_GeneratedInjector;

import vaccinationdetails.VaccinationRecordDetailsComposeBottomSheetFragment_GeneratedInjector;

import view.ConsentBottomSheetFragment_GeneratedInjector;
import view.OasiBottomSheetFragment_GeneratedInjector;

import documentbottomsheet.DocumentMoreMenuComposeBottomSheetFragment_GeneratedInjector;
import documentbottomsheet.DocumentValueTypeSearchComposeBottomSheetFragment_GeneratedInjector;
import documentbottomsheet.RenameDocumentComposeBottomSheetFragment_GeneratedInjector;

import viewbottomsheet.DocumentFilterSettingComposeBottomSheetFragment_GeneratedInjector;
import viewbottomsheet.DocumentHistoryComposeBottomSheetFragment_GeneratedInjector;
import viewbottomsheet.DocumentManageAccessBottomSheetFragment_GeneratedInjector;
import viewbottomsheet.DocumentOperationOutcomeComposeBottomSheet_GeneratedInjector;
import viewbottomsheet.SharingDocumentConsentBottomSheetComposeFragment_GeneratedInjector;
import viewbottomsheet.UpcomingMaintenanceComposeBottomSheetFragment_GeneratedInjector;

import viewdataprivacy.UserManagementDoctorSelectionBottomSheetFragment_GeneratedInjector;

import documentedit.EditDocumentComposeBottomSheetFragment_GeneratedInjector;

import listdocument.DocumentListComposeFragment_GeneratedInjector;
import listdocument.DocumentMenuComposeBottomSheetFragment_GeneratedInjector;

import documentupload.UploadDocumentResultBottomSheet_GeneratedInjector;
import documentupload.UploadingDocumentComposeBottomSheet_GeneratedInjector;

import home.EHealthHomeComposeFragment_GeneratedInjector;

import me.MyHealthComposeFragment_GeneratedInjector;

import bio.BiometricFragment_GeneratedInjector;

import login.LinkToPatientComposeBottomSheetFragment_GeneratedInjector;
import login.LoginComposeFragment_GeneratedInjector;

import profile.ProfilePicturePreviewComposeFragment_GeneratedInjector;
import profile.ShellProfileComposeFragment_GeneratedInjector;

import dataprivacy.DataPrivacyFragment_GeneratedInjector;

import privacydoctor.BlockingListDoctorFragment_GeneratedInjector;
import privacydoctor.PrivacyLevelDoctorsFragment_GeneratedInjector;

import privacydoctorbottomsheet.DataPrivacyListDoctorBottomSheetFragment_GeneratedInjector;
import privacydoctorbottomsheet.DisableAccessEmergencyBottomSheetFragment_GeneratedInjector;
import privacydoctorbottomsheet.PrivacyLevelDoctorAccessBottomSheet_GeneratedInjector;
import privacydoctorbottomsheet.SettingUsingEPRDataBottomSheetFragment_GeneratedInjector;

import legal.ContactAndSupportComposeFragment_GeneratedInjector;

import personalinformation.EditPersonalInformationBottomSheetFragment_GeneratedInjector;
import personalinformation.PersonalInformationComposeFragment_GeneratedInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

/**
 * Component hierarchy of the application: singleton, retained, activity, view model, fragment,
 * view and service components with their builders.
 */
public final class Application_HiltComponents {
  /**
   * Being private and empty, it keeps anything outside this class from creating an instance; the
   * class only groups the nested component types.
   */
  private Application_HiltComponents() {
  }

  /**
   * Links ServiceC.Builder to the library's ServiceComponentBuilder: bind takes the specific
   * builder and returns it as the general type, which ServiceC.Builder already extends, so the
   * method declares a widening and adds no logic.
   */
  interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Same widening for the retained branch: ActivityRetainedC.Builder extends
   * ActivityRetainedComponentBuilder, so bind can hand it out as that type.
   */
  interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Links ActivityC.Builder to ActivityComponentBuilder; the parameter type pins this to the
   * nested Builder, not to any other implementation of the library interface.
   */
  interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Links ViewModelC.Builder, which adds the savedStateHandle and viewModelLifecycle inputs, to
   * the plain ViewModelComponentBuilder type.
   */
  interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Links ViewC.Builder, the builder behind ActivityC.viewComponentBuilder(), to
   * ViewComponentBuilder.
   */
  interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Links FragmentC.Builder, handed out by ActivityC.fragmentComponentBuilder(), to
   * FragmentComponentBuilder.
   */
  interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Links ViewWithFragmentC.Builder, handed out by FragmentC.viewWithFragmentComponentBuilder(),
   * to its library builder type.
   */
  interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component. It inherits injectApplication from Application_GeneratedInjector without
   * redeclaring it, and Hilt_Application casts its generatedComponent() to that interface, so
   * whatever object the component manager returns has to implement it, as any subclass of this
   * class does. The remaining interfaces add entry points the library reads from the root: the
   * fragment getContext setting and the retained-component builder.
   */
  public abstract static class SingletonC implements AppSingletonEntryPoint,
      Application_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Raw Set demanded by FragmentGetContextFix's entry point; the library reads it to decide
     * whether its fragment getContext fix is turned off.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    /**
     * Declared by AppSingletonEntryPoint: a caller holding the root component passes an
     * AppInitializer to have its members filled from this component.
     */
    @Override
    public abstract void inject(AppInitializer appInitializer);

    /**
     * Starts the activity side of the tree: each ActivityRetainedC is built from here, and
     * activity components in turn come from it.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Hands out ServiceC builders, so service components sit directly under the root instead of
     * under the retained branch.
     */
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Service-level component; it declares nothing beyond ServiceComponent and the nested Builder.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Pass the running Service to service(), which returns a ServiceComponentBuilder so the call
     * can chain into build().
     */
    interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Middle layer between the root and per-activity components; as Hilt's ActivityRetainedComponent
   * it outlives configuration changes, so one instance can serve several ActivityC instances of
   * the same logical activity.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Builder for ActivityC; the activity component manager reaches it through the entry point
     * this class implements.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Lifecycle of this retained component, requested through the
     * ActivityRetainedLifecycleEntryPoint wrapper this class implements.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * Declares only build(): the retained component takes no Android object, unlike the service,
     * activity, fragment and view builders.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();
    }
  }

  public abstract static class FragmentC implements ConsentReminderBottomSheetFragment_GeneratedInjector,
      EnterOASINumberBottomSheetFragment_GeneratedInjector,
      HealthProfessionalListFragment_GeneratedInjector,
      DocumentMoreMenuComposeBottomSheetFragment_GeneratedInjector,
      DocumentValueTypeSearchComposeBottomSheetFragment_GeneratedInjector,
      RenameDocumentComposeBottomSheetFragment_GeneratedInjector,
      EditDocumentComposeBottomSheetFragment_GeneratedInjector,
      DocumentListComposeFragment_GeneratedInjector,
      DocumentMenuComposeBottomSheetFragment_GeneratedInjector,
      DocumentFullScreenPreviewComposeFragment_GeneratedInjector,
      DocumentPreviewComposeFragment_GeneratedInjector,
      UploadDocumentResultBottomSheet_GeneratedInjector,
      UploadingDocumentComposeBottomSheet_GeneratedInjector,
      FragmentTemporaryAccessOptionBottomSheet_GeneratedInjector,
      TemporaryAccessFragment_GeneratedInjector,
      EHealthHomeComposeFragment_GeneratedInjector,
      MyHealthComposeFragment_GeneratedInjector,
      BiometricFragment_GeneratedInjector,
      LinkToPatientComposeBottomSheetFragment_GeneratedInjector,
      LoginComposeFragment_GeneratedInjector,
      ProfilePicturePreviewComposeFragment_GeneratedInjector,
      ShellProfileComposeFragment_GeneratedInjector,
      DataPrivacyFragment_GeneratedInjector,
      BlockingListDoctorFragment_GeneratedInjector,
      PrivacyLevelDoctorsFragment_GeneratedInjector,
      DataPrivacyListDoctorBottomSheetFragment_GeneratedInjector,
      DisableAccessEmergencyBottomSheetFragment_GeneratedInjector,
      PrivacyLevelDoctorAccessBottomSheet_GeneratedInjector,
      SettingUsingEPRDataBottomSheetFragment_GeneratedInjector,
      ContactAndSupportComposeFragment_GeneratedInjector,
      EditPersonalInformationBottomSheetFragment_GeneratedInjector,
      PersonalInformationComposeFragment_GeneratedInjector,
      SearchContentComposeFragment_GeneratedInjector,
      StartUpHomeFragment_GeneratedInjector,
      VaccinationComposeFragment_GeneratedInjector,
      VaccinationFilterComposeBottomSheet_GeneratedInjector,
      VaccinationRecordDetailsComposeBottomSheetFragment_GeneratedInjector,
      ConsentBottomSheetFragment_GeneratedInjector,
      OasiBottomSheetFragment_GeneratedInjector,
      DocumentFilterSettingComposeBottomSheetFragment_GeneratedInjector,
      DocumentHistoryComposeBottomSheetFragment_GeneratedInjector,
      DocumentManageAccessBottomSheetFragment_GeneratedInjector,
      DocumentOperationOutcomeComposeBottomSheet_GeneratedInjector,
      SharingDocumentConsentBottomSheetComposeFragment_GeneratedInjector,
      UpcomingMaintenanceComposeBottomSheetFragment_GeneratedInjector,
      UserManagementDoctorSelectionBottomSheetFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    // Required by DefaultViewModelFactories.FragmentEntryPoint; it supplies the factory source for
    // view models requested from fragments in this component.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Injector comes from package bio, while the fragment lives in presentation.onboarding.bio.
    @Override
    public abstract void injectBiometricFragment(BiometricFragment fragment);

    // From privacydoctor; pairs with PrivacyLevelDoctorsFragment, both under
    // profile.dataprivacy.doctor.
    @Override
    public abstract void injectBlockingListDoctorFragment(BlockingListDoctorFragment fragment);

    // ConsentBottomSheetFragment sits in presentation.view with its injector in view; it is
    // separate from ConsentReminderBottomSheetFragment below, which belongs to the consent
    // package.
    @Override
    public abstract void injectConsentBottomSheetFragment(ConsentBottomSheetFragment fragment);

    // Injector from package consent, shared with EnterOASINumberBottomSheetFragment.
    @Override
    public abstract void injectConsentReminderBottomSheetFragment(ConsentReminderBottomSheetFragment fragment);

    // Injector from package legal; the fragment lives in profile.legal.
    @Override
    public abstract void injectContactAndSupportComposeFragment(ContactAndSupportComposeFragment fragment);

    // From dataprivacy; the doctor-related privacy screens below use privacydoctor and
    // privacydoctorbottomsheet instead.
    @Override
    public abstract void injectDataPrivacyFragment(DataPrivacyFragment fragment);

    // One of four bottom sheets whose injectors come from privacydoctorbottomsheet.
    @Override
    public abstract void injectDataPrivacyListDoctorBottomSheetFragment(DataPrivacyListDoctorBottomSheetFragment fragment);

    @Override
    public abstract void injectDisableAccessEmergencyBottomSheetFragment(DisableAccessEmergencyBottomSheetFragment fragment);

    // One of six injectors imported from viewbottomsheet, all for classes in
    // presentation.view.bottomsheet.
    @Override
    public abstract void injectDocumentFilterSettingComposeBottomSheetFragment(DocumentFilterSettingComposeBottomSheetFragment fragment);

    // Fragment counterpart of PreviewFullScreenActivity: both live in document.preview, but this
    // one is injected here and the activity through ActivityC.
    @Override
    public abstract void injectDocumentFullScreenPreviewComposeFragment(DocumentFullScreenPreviewComposeFragment fragment);

    @Override
    public abstract void injectDocumentHistoryComposeBottomSheetFragment(DocumentHistoryComposeBottomSheetFragment fragment);

    // Injector from listdocument, which also supplies DocumentMenuComposeBottomSheetFragment.
    @Override
    public abstract void injectDocumentListComposeFragment(DocumentListComposeFragment fragment);

    @Override
    public abstract void injectDocumentManageAccessBottomSheetFragment(DocumentManageAccessBottomSheetFragment fragment);

    // Not to be confused with DocumentMoreMenuComposeBottomSheetFragment below: this menu lives in
    // document.listdocument, the other in document.bottomsheet.
    @Override
    public abstract void injectDocumentMenuComposeBottomSheetFragment(DocumentMenuComposeBottomSheetFragment fragment);

    // Injector from documentbottomsheet, shared with the value-type search and rename sheets.
    @Override
    public abstract void injectDocumentMoreMenuComposeBottomSheetFragment(DocumentMoreMenuComposeBottomSheetFragment fragment);

    @Override
    public abstract void injectDocumentOperationOutcomeComposeBottomSheet(DocumentOperationOutcomeComposeBottomSheet fragment);

    // Its injector shares the fragment's package, document.preview, unlike most fragments here.
    @Override
    public abstract void injectDocumentPreviewComposeFragment(DocumentPreviewComposeFragment fragment);

    @Override
    public abstract void injectDocumentValueTypeSearchComposeBottomSheetFragment(DocumentValueTypeSearchComposeBottomSheetFragment fragment);

    @Override
    public abstract void injectEHealthHomeComposeFragment(EHealthHomeComposeFragment fragment);

    // Injector from documentedit; the fragment lives in document.edit.
    @Override
    public abstract void injectEditDocumentComposeBottomSheetFragment(EditDocumentComposeBottomSheetFragment fragment);

    @Override
    public abstract void injectEditPersonalInformationBottomSheetFragment(EditPersonalInformationBottomSheetFragment fragment);

    @Override
    public abstract void injectEnterOASINumberBottomSheetFragment(EnterOASINumberBottomSheetFragment fragment);

    // Despite the Fragment prefix it is a bottom sheet in givingaccess, injected here, whereas
    // TemporaryAccessActivity from the same package goes through ActivityC.
    @Override
    public abstract void injectFragmentTemporaryAccessOptionBottomSheet(FragmentTemporaryAccessOptionBottomSheet fragment);

    // Injector from package doctor.
    @Override
    public abstract void injectHealthProfessionalListFragment(HealthProfessionalListFragment fragment);

    @Override
    public abstract void injectLinkToPatientComposeBottomSheetFragment(LinkToPatientComposeBottomSheetFragment fragment);

    // Injector from login, which also covers LinkToPatientComposeBottomSheetFragment.
    @Override
    public abstract void injectLoginComposeFragment(LoginComposeFragment fragment);

    // Injector from package me.
    @Override
    public abstract void injectMyHealthComposeFragment(MyHealthComposeFragment fragment);

    @Override
    public abstract void injectOasiBottomSheetFragment(OasiBottomSheetFragment fragment);

    @Override
    public abstract void injectPersonalInformationComposeFragment(PersonalInformationComposeFragment fragment);

    @Override
    public abstract void injectPrivacyLevelDoctorAccessBottomSheet(PrivacyLevelDoctorAccessBottomSheet fragment);

    @Override
    public abstract void injectPrivacyLevelDoctorsFragment(PrivacyLevelDoctorsFragment fragment);

    // Injector from profile, also used by ShellProfileComposeFragment.
    @Override
    public abstract void injectProfilePicturePreviewComposeFragment(ProfilePicturePreviewComposeFragment fragment);

    @Override
    public abstract void injectRenameDocumentComposeBottomSheetFragment(RenameDocumentComposeBottomSheetFragment fragment);

    // Injector from package search.
    @Override
    public abstract void injectSearchContentComposeFragment(SearchContentComposeFragment fragment);

    @Override
    public abstract void injectSettingUsingEPRDataBottomSheetFragment(SettingUsingEPRDataBottomSheetFragment fragment);

    @Override
    public abstract void injectSharingDocumentConsentBottomSheetComposeFragment(SharingDocumentConsentBottomSheetComposeFragment fragment);

    @Override
    public abstract void injectShellProfileComposeFragment(ShellProfileComposeFragment fragment);

    // StartUpHomeFragment lives in presentation.startup with its injector in startup, apart from
    // StartUpActivity in presentation.main.
    @Override
    public abstract void injectStartUpHomeFragment(StartUpHomeFragment fragment);

    @Override
    public abstract void injectTemporaryAccessFragment(TemporaryAccessFragment fragment);

    @Override
    public abstract void injectUpcomingMaintenanceComposeBottomSheetFragment(UpcomingMaintenanceComposeBottomSheetFragment fragment);

    // One of two upload sheets whose injectors come from documentupload.
    @Override
    public abstract void injectUploadDocumentResultBottomSheet(UploadDocumentResultBottomSheet fragment);

    @Override
    public abstract void injectUploadingDocumentComposeBottomSheet(UploadingDocumentComposeBottomSheet fragment);

    // Only class whose injector comes from viewdataprivacy.
    @Override
    public abstract void injectUserManagementDoctorSelectionBottomSheetFragment(UserManagementDoctorSelectionBottomSheetFragment fragment);

    // Injector from vaccination, shared with VaccinationFilterComposeBottomSheet.
    @Override
    public abstract void injectVaccinationComposeFragment(VaccinationComposeFragment fragment);

    @Override
    public abstract void injectVaccinationFilterComposeBottomSheet(VaccinationFilterComposeBottomSheet fragment);

    // Injector from vaccinationdetails; the fragment lives in vaccination.details.
    @Override
    public abstract void injectVaccinationRecordDetailsComposeBottomSheetFragment(VaccinationRecordDetailsComposeBottomSheetFragment fragment);

    // Returns builders for ViewWithFragmentC, so views that belong to a fragment are built under
    // that fragment's component rather than under ActivityC.
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    // Hand the fragment to fragment() before build(); build() returns the library's
    // FragmentComponent type rather than FragmentC.
    interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * View-level component reached from ActivityC; declares nothing beyond ViewComponent and its
   * Builder.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Takes the View through view() before build(); view() returns a ViewComponentBuilder so the
     * calls chain.
     */
    interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Component per view model; it exposes the map that HiltViewModelFactory reads to create view
   * models.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Raw Map for HiltViewModelFactory.ViewModelFactoriesEntryPoint; the factory looks up the
     * requested view model in it.
     */
    @Override
    public abstract Map getHiltViewModelMap();

    /**
     * Takes a SavedStateHandle and a ViewModelLifecycle before build(); each setter returns
     * ViewModelComponentBuilder so the calls chain.
     */
    interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * Activity-level component: seven activity injectors, the view-model factory entry points, and
   * the fragment builder entry point FragmentComponentManager uses to reach FragmentC.
   */
  public abstract static class ActivityC implements PreviewFullScreenActivity_GeneratedInjector,
      EHealthAppActivity_GeneratedInjector,
      TemporaryAccessActivity_GeneratedInjector,
      MaintenanceActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      StartUpActivity_GeneratedInjector,
      OnboardingActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Builder for FragmentC, read by FragmentComponentManager through the entry point this class
     * implements.
     */
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    /**
     * Same factory source as FragmentC's, here for DefaultViewModelFactories.ActivityEntryPoint.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Builder for ViewModelC, requested through the HiltViewModelFactory activity-creator entry
     * point.
     */
    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Raw Map of view-model keys required by the activity-creator entry point alongside
     * getViewModelComponentBuilder.
     */
    @Override
    public abstract Map getViewModelKeys();

    /**
     * Each activity inject method below overrides its own injector, and all seven injectors share
     * their activity's package.
     */
    @Override
    public abstract void injectEHealthAppActivity(EHealthAppActivity activity);

    @Override
    public abstract void injectMaintenanceActivity(MaintenanceActivity activity);

    @Override
    public abstract void injectOnboardingActivity(OnboardingActivity activity);

    @Override
    public abstract void injectPreviewFullScreenActivity(PreviewFullScreenActivity activity);

    /**
     * SplashActivity, StartUpActivity and MaintenanceActivity all come from presentation.main.
     */
    @Override
    public abstract void injectSplashActivity(SplashActivity activity);

    @Override
    public abstract void injectStartUpActivity(StartUpActivity activity);

    @Override
    public abstract void injectTemporaryAccessActivity(TemporaryAccessActivity activity);

    /**
     * Builder for ViewC; views built from here sit under the activity, not under a fragment.
     */
    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * Hand the Activity to activity() and then call build(), which returns the library's
     * ActivityComponent type.
     */
    interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * View component tied to a fragment, created from FragmentC rather than ActivityC.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Takes the View through view() before build(), like ViewC.Builder but one level lower in the
     * tree.
     */
    interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(View view);
    }
  }
}
