package com.telberen.client;

/**
 * Express request of the OS generation: the request classes build their URI from the path set by
 * the caller (setUri), their path and query parameters, and send the Gson body as JSON.
 */
public abstract class OSExpressApiRequest extends ExpressApiRequest {
}
