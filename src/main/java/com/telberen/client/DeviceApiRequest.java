package com.telberen.client;

/**
 * Request sent to the device (PaaS) service: TelberenClient adds the PaaS Authorization header to it.
 */
public abstract class DeviceApiRequest extends TelberenRequest {
}
