/*
 * Handles the permissions screen buttons. 0 goes back, 1 requests the required runtime permissions
 * through the fragment's launcher, and any other value asks the system to exempt the app from
 * battery optimizations.
 */
package app.mitetro;

import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;

import com.taldetor.sms.ui.mitetro.MiteTroPermissionsFragment;
import androidx.navigation.fragment.FragmentKt;

public final class PermissionsClickListener implements View.OnClickListener {
   public final int action;
   public final MiteTroPermissionsFragment fragment;

   public PermissionsClickListener(MiteTroPermissionsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      switch (this.action) {
         case 0:
            FragmentKt.findNavController(this.fragment).navigateUp();
            break;
         case 1:
            this.fragment.permissionLauncher.launch(MiteTroPermissionsFragment.requiredPermissions());
            break;
         default:
            MiteTroPermissionsFragment fragment = this.fragment;
            // If there is no PowerManager, the tap does nothing.
            PowerManager powerManager = fragment.requireContext().getSystemService(PowerManager.class);
            if (powerManager != null) {
               String packageName = fragment.requireContext().getPackageName();
               // The system prompt opens only when the app is not already exempt.
               if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                  Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                  intent.setData(Uri.parse("package:" + packageName));
                  fragment.startActivity(intent);
               }
            }
      }

   }
}
