/*
 * Holds the call layer's startup settings as public fields: log level and log name, a SIP
 * encryption switch with its key, and the maximum number of calls, each copied from the
 * constructor argument in the same order.
 */
package org.ixvovo.rtcsua;

public final class RtcConfig {
    public int _log_level;
    public String _log_name;
    public int _sip_encrypt_flag;    // 0 or 1
   public String _sip_encrypt_key;
   public int _max_calls;
    public RtcConfig(int log_level,
                         String log_name,
                         int encrypt_flag,
                         String encrypt_key,
                         int max_calls) {
        _log_level = log_level;
        _log_name = log_name;
        _sip_encrypt_flag = encrypt_flag;
        _sip_encrypt_key = encrypt_key;
        _max_calls = max_calls;
    }
}
