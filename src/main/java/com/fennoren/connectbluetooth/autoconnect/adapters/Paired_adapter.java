/*
 * Shows already-bonded Bluetooth devices in a RecyclerView, one row per entry of the list passed
 * in, and reports the device of a tapped row to the Paired_interface callback. The adapter keeps
 * the caller's list by reference and reads it on every bind and count, so the caller owns the list
 * and must notify the adapter after changing it.
 */
package com.fennoren.connectbluetooth.autoconnect.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.fennoren.connectbluetooth.autoconnect.interfaces.Paired_interface;

import java.util.List;

public class Paired_adapter extends RecyclerView.Adapter<Paired_adapter.ViewHolder> {

    private final Context context;
    /**
     * Same list object the caller passed in; getItemCount and onBindViewHolder read it directly,
     * so size and rows follow the caller's changes.
     */
    private final List<BluetoothDevice> devices_models;
    private final Paired_interface paired_interface;

    public Paired_adapter(Context context, List<BluetoothDevice> devices_models, Paired_interface paired_interface) {
        this.context = context;
        this.devices_models = devices_models;
        this.paired_interface = paired_interface;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing the parent lets the row's layout params resolve, while attachToRoot false leaves
        // attaching to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.layout_devices, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A device with no reported name gets the null_value placeholder, so a recycled row never
        // keeps a previous device's name.
        if (devices_models.get(position).getName() != null) {
            holder.name.setText(devices_models.get(position).getName());
        } else {
            holder.name.setText(context.getResources().getString(R.string.null_value));
        }

        holder.macAddress.setText(devices_models.get(position).getAddress());

        // Every row here gets the paired label unconditionally, since this list holds bonded
        // devices only.
        holder.paired.setText(context.getResources().getString(R.string.paired));

        // The listener reads the device at the position captured when this row was bound.
        holder.itemView.setOnClickListener(view -> paired_interface.whichDevice(devices_models.get(position)));
    }

    @Override
    public int getItemCount() {
        return devices_models.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, paired, sendFile, macAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.deviceName);
            paired = itemView.findViewById(R.id.pairDevice);
            sendFile = itemView.findViewById(R.id.sendFile);
            macAddress = itemView.findViewById(R.id.deviceMac);

        }
    }
}
