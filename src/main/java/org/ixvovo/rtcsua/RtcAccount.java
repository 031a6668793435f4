/*
 * Holds one SIP account's settings in public fields: name, number, server IP and port, password,
 * registration period and transport type. The class is final, but its fields stay writable; the
 * constructor copies each argument into the matching field.
 */
package org.ixvovo.rtcsua;

public final class RtcAccount {
    public String _sip_name;
    public String _sip_number;
    public String _sip_server_ip;
    public int _sip_server_port;
    public String _sip_register_password;
    public int _sip_register_period;
    public int _sip_transport_type;
    public RtcAccount(String sip_name,
                          String sip_number,
                          String sip_server_ip,
                          int sip_server_port,
                          String sip_password,
                          int sip_register_period,
                          int sip_transport_type) {
        _sip_name = sip_name;
        _sip_number = sip_number;
        _sip_server_ip = sip_server_ip;
        _sip_server_port = sip_server_port;
        _sip_register_password = sip_password;
        _sip_register_period = sip_register_period;
        _sip_transport_type = sip_transport_type;
    }
};
