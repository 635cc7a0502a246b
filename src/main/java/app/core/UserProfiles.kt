/*
 * Keeps a two-way map between the device's user profiles (UserHandle) and their serial numbers,
 * held in two tables that are rebuilt together under the object's lock. Construction caches the
 * current profile's handle and serial, fills the tables and only then registers for system events,
 * so later broadcasts of a managed profile being added or removed rebuild them. Lookups for the
 * current profile skip the lock. Quiet mode is read into QuietState snapshots and set for the
 * other profiles on the I/O dispatcher.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.util.ArrayMap
import androidx.collection.LongSparseArray
import androidx.core.content.ContextCompat
import app.core.Defaults.ioDispatcher
import dralalio.launcher.util.EntityException
import kotlinx.coroutines.withContext

class UserProfiles(context: Context, registry: SystemEventSource) : SessionModel, SystemEventSource.Listener {
  
  private val userManager: UserManager
  private val packageManager: PackageManager
  private val ownHandle: UserHandle
  private val ownSerial: Long
  /**
   * Kept in step with handleIndex, so each serial maps to a handle that maps back to the same
   * serial; refreshProfiles replaces both tables.
   */
  private lateinit var serialNumbers: ArrayMap<UserHandle, Long>
  private lateinit var handleIndex: LongSparseArray<UserHandle>
  
  init {
    this.userManager = ContextCompat.getSystemService(context, UserManager::class.java)!!
    this.packageManager = context.getPackageManager()
    this.ownHandle = Process.myUserHandle()
    this.ownSerial = userManager.getSerialNumberForUser(ownHandle)
    
    // Must run before any getter, because the lateinit tables throw until first assigned.
    refreshProfiles()
    registry.addListener(this)
  }
  
  override val profiles: List<UserHandle>
    get() {
      synchronized(this) {
        // Returns a copy, so callers can iterate while a refresh replaces the map.
        return ArrayList(serialNumbers.keys)
      }
    }
  
  override val quietState: QuietState
    get() {
      synchronized(this) {
        return QuietState()
      }
    }
  
  override fun getSerialNumber(handle: UserHandle?): Long {
    // A null handle never matches the non-null ownHandle, so it falls through to -1.
    if (this.isOwnProfile(handle)) {
      return ownSerial
    }
    if (handle == null) {
      return -1L
    }
    synchronized(this) {
      // -1 marks an unknown profile, which checkSerialNumber rejects.
      return serialNumbers[handle] ?: -1L
    }
  }
  
  override fun getBadgedLabel(label: String?, handle: UserHandle?): String {
    if (label == null) return ""
    if (handle == null) return label
    
    return packageManager.getUserBadgedLabel(label, handle)
      .toString()
  }
  
  fun refreshProfiles() {
    synchronized(this) {
      handleIndex = LongSparseArray()
      serialNumbers = ArrayMap()
      // A null profile list leaves both tables empty, so only the current profile still resolves.
      userManager.getUserProfiles()?.forEach {
        val serialNumber = userManager.getSerialNumberForUser(it)
        handleIndex.put(serialNumber, it)
        serialNumbers.put(it, serialNumber)
      }
    }
  }
  
  override fun onEvent(intent: Intent, action: String) {
    when (action) {
      Intent.ACTION_MANAGED_PROFILE_ADDED,
      Intent.ACTION_MANAGED_PROFILE_REMOVED -> refreshProfiles()
    }
  }
  
  override fun getHandleForSerial(serial: Long): UserHandle? {
    if (serial == ownSerial) {
      return ownHandle
    }
    synchronized(this) {
      return handleIndex.get(serial)
    }
  }
  
  val hasMultipleProfiles: Boolean
    get() {
      synchronized(this) {
        return serialNumbers.size > 1
      }
    }
  
  override suspend fun applyQuietMode(quiet: Boolean): Boolean {
    if (!quietModeSupported) {
      return false
    }
    try {
      withContext(ioDispatcher) {
        // With one profile there is nothing to change, and the call still reports true.
        if (!hasMultipleProfiles) return@withContext
        for (handle in profiles) {
          if (isOwnProfile(handle)) continue
          // isManagedProfile is asked of the running user, not of handle, so with
          // managedOnlyQuietMode set either all other profiles are updated or none.
          if (managedOnlyQuietMode && !userManager.isManagedProfile) continue
          
          UserManagerCompatVL.applyQuietModeFor(userManager, quiet, handle)
        }
      }
    } catch (e: SecurityException) {
      return false
    }
    return true
  }
  
  override fun getOwnSerialNumber() = ownSerial
  override fun isOwnProfile(handle: UserHandle?) = handle == ownHandle
  override fun getOwnHandle() = ownHandle
  override fun getValidSerialNumber(handle: UserHandle?): Long {
    val serial = getSerialNumber(handle)
    checkSerialNumber(serial)
    return serial
  }
  
  override fun checkSerialNumber(serial: Long): Long {
    if (serial == -1L) {
      throw EntityException("serial number invalid")
    }
    return serial
  }
  
  // Quiet mode of each profile, captured when the state is created.
  inner class QuietState : SessionModel.QuietState {
    
    private val quietModes: Map<UserHandle, Boolean>
    
    init {
      val profiles = this@UserProfiles.profiles
      // On a single-profile device the map stays empty, so every lookup reads false.
      if (profiles.size > 1) {
        this.quietModes = profiles.associate {
          // With perProfileQuietState off, every profile reads false.
          it to if (perProfileQuietState) {
            userManager.isQuietModeEnabled(it)
          } else false
        }
      } else {
        this.quietModes = emptyMap()
      }
    }
    
    override fun isQuietModeEnabled(handle: UserHandle) = quietModes[handle] ?: false
  }
}
