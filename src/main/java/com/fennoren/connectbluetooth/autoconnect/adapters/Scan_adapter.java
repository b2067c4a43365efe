/*
 * Lists devices found by a Bluetooth scan and labels those that are already bonded to the default
 * adapter. Each bind fetches the adapter's bonded set and checks whether the row's device is in
 * it; taps on a row hand that device to the Scan_interface callback. The device list is the
 * caller's own object and is read directly.
 */
package com.fennoren.connectbluetooth.autoconnect.adapters;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.fennoren.connectbluetooth.autoconnect.interfaces.Scan_interface;

import java.util.List;

public class Scan_adapter extends RecyclerView.Adapter<Scan_adapter.ViewHolder> {

    private final Context context;
    private final List<BluetoothDevice> devices_models;
    private final Scan_interface scanInterface;

    public Scan_adapter(Context context, List<BluetoothDevice> devices_models, Scan_interface scanInterface) {
        this.context = context;
        this.devices_models = devices_models;
        this.scanInterface = scanInterface;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Inflated against the parent without attaching, leaving it to the RecyclerView to add the
        // row.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_devices, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Fetched again on every bind, so the bonded check always uses the current bonded set.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Devices without a reported name show the null_value placeholder text.
        if (devices_models.get(position).getName() != null) {
            holder.name.setText(devices_models.get(position).getName());
        } else {
            holder.name.setText(context.getResources().getString(R.string.null_value));
        }

        // BluetoothDevice equality compares hardware addresses, so a scanned device matches its
        // bonded entry even when the objects differ; the paired label is set only on a match and
        // cleared otherwise, since a recycled row may still show it.
        if (bluetoothAdapter.getBondedDevices().contains(devices_models.get(position))) {
            holder.pairedOrNot.setText(context.getResources().getString(R.string.paired));
        } else {
            holder.pairedOrNot.setText("");
        }

        holder.macAddress.setText(devices_models.get(position).getAddress());

        // Tapping a row forwards the device at its bind-time position to the scan callback.
        holder.itemView.setOnClickListener(view -> scanInterface.whichDevice(devices_models.get(position)));

    }

    @Override
    public int getItemCount() {
        return devices_models.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, pairedOrNot, macAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.deviceName);
            macAddress = itemView.findViewById(R.id.deviceMac);
            pairedOrNot = itemView.findViewById(R.id.pairDevice);
        }
    }
}
