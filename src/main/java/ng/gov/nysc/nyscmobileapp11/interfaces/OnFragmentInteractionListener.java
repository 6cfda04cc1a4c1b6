/*
 * Declares the ten callbacks the fragments and their adapters may invoke on a host activity.
 * InteractionFragment.onAttach throws unless the host implements it.
 */
package ng.gov.nysc.nyscmobileapp11.interfaces;

import android.net.Uri;

import ng.gov.nysc.nyscmobileapp11.models.ApiCorpDashboardResponseModel;
import ng.gov.nysc.nyscmobileapp11.models.LocationModel;
import ng.gov.nysc.nyscmobileapp11.models.NotificationModel;

/**
 * Implemented by the activities that host the fragments, which hand clicks and calls back to
 * them through it.
 */
public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Uri uri);

    void onListFragmentInteraction(Uri uri);

    /**
     * ContactsFragment hands this listener to its adapters; the call targets are passed as plain
     * phone number strings.
     */
    void onSupportLineCall(String phoneNumber);

    void onDistressCall(String phoneNumber);

    void onLocationOfficialNumberCall(LocationModel locationModel);

    void onLocalGovernmentInspectorCall(ApiCorpDashboardResponseModel corpsDashboardModel);

    void onEmployerCall(ApiCorpDashboardResponseModel corpsDashboardModel);

    void openNotificationDetails(NotificationModel notificationModel);

    void removeElevation();

    /**
     * Invoked by the close button of NotificationDetailFragment when mListener is set.
     */
    void closeNotificationDetailInterface();
}
