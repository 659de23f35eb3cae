/*
 * Maps each XML resource name, including network-security and file-path configs, to an ID. Each ID
 * is 0x7f12 in the top half with entries 0 through 7 in name order.
 */
package com.telrolia.ecloud;

public final class R$xml {
  public static final int base_network_security_config = 0x7f120000;

  public static final int ecloud_authenticator = 0x7f120001;

  public static final int ecloud_syncadapter = 0x7f120002;

  public static final int filepaths = 0x7f120003;

  public static final int jz_network_security_config = 0x7f120004;

  public static final int network_security_config = 0x7f120005;

  public static final int permission_file_paths = 0x7f120006;

  public static final int util_code_provider_paths = 0x7f120007;
}
