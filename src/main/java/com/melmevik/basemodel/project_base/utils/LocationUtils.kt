/*
 * Tracks the device location for a fragment through a shared instance that acts as a lifecycle
 * observer. The caller sets fusedLocationClient, locationRequest, fragment and the callbacks, then
 * calls checkLocationSettings. Only when the settings check succeeds is the instance added to the
 * fragment's lifecycle. From then on, ON_START asks for permission and starts updates, ON_STOP
 * pauses them, and ON_DESTROY drops every reference. Results reach onLocation through the private
 * locationCallback.
 */
package com.melmevik.basemodel.project_base.utils

import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment
import o.LocationPermissions

class LocationUtils : LifecycleObserver
{


    var fusedLocationClient: FusedLocationProviderClient? = null
    // When true, the first non-null location delivered calls release(), so updates stop after one
    // fix.
    var releaseAfterUpdate: Boolean = false
    var locationRequest: LocationRequest? = null

    var onLocation: ((Location) -> Unit)? = null
    var onAvailabilityChanged: (() -> Unit)? = null
    var fragment: BaseFragment<*, *>? = null

    companion object
    {
        private var instance: LocationUtils? = null

        // The check and the creation are not synchronized. After release() the same object remains
        // and must be configured again before reuse.
        fun getInstance(): LocationUtils
        {
            if (instance == null)
                instance = LocationUtils()

            return instance!!
        }

        fun startResolution(locationUtils: LocationUtils, e: Exception)
        {
            // A failed cast to ResolvableApiException or a null fragment also throws inside the
            // try and is swallowed.
            try
            {
                (e as ResolvableApiException).status.startResolutionForResult(locationUtils.fragment!!.requireActivity(), 549)
            }
            catch (sendEx: Throwable)
            {
                // a failed resolution is ignored
            }
        }

        private fun startLocationUpdates(locationUtils: LocationUtils)
        {
            // Removing the callback first keeps repeated ON_START events from registering it
            // twice.
            locationUtils.fusedLocationClient!!.removeLocationUpdates(locationUtils.locationCallback)
            locationUtils.fusedLocationClient!!.requestLocationUpdates(locationUtils.locationRequest!!,
                    locationUtils.locationCallback,
                    null)
        }
    }


    fun checkLocationSettings()
    {
        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest!!)

        // Needs locationRequest and fragment set, because the !! calls throw otherwise. Success
        // only adds the observer; if the fragment is already started, the lifecycle then sends
        // ON_START, which leads to the permission request.
        val client = LocationServices.getSettingsClient(fragment?.context!!)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            fragment?.lifecycle?.addObserver(this)
        }

        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException)
                startResolution(this, exception)
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun requestLocationPermission()
    {
        // Updates start only inside the grant callback, so fusedLocationClient and locationRequest
        // must be set by then.
        fragment!!.requestPermission(LocationPermissions.permission()) {
            startLocationUpdates(this)
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopLocationUpdates()
    {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release()
    {
        // This clears the fragment and the callbacks so the long-lived instance keeps nothing from
        // a destroyed fragment.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        fusedLocationClient = null
        fragment?.lifecycle?.removeObserver(this)
        fragment = null
        onAvailabilityChanged = null
        onLocation = null
    }

    private val locationCallback = object : LocationCallback()
    {

        override fun onLocationAvailability(p0: LocationAvailability)
        {
            super.onLocationAvailability(p0)
            p0?.let {
                if (it.isLocationAvailable)
                    Unit
                onAvailabilityChanged?.invoke()
            }
        }

        override fun onLocationResult(locationResult: LocationResult)
        {
            locationResult ?: return
            // If lastLocation is null the method returns early, so neither onLocation nor the
            // one-shot release runs for that result.
            onLocation?.invoke(locationResult.lastLocation ?: return)
            if (releaseAfterUpdate) {
                release()
            }
        }
    }
}
