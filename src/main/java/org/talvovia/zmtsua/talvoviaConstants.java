/*
 * Native limits, defaults and status codes are exposed as Java int constants, each read once from
 * a talvoviaJNI getter when the interface is initialized. talvovia implements the interface, so
 * that class and its subclasses can use the names unqualified. Because every value comes from a
 * method call, the native library must already be loaded when any constant is first touched.
 * Otherwise initialization fails with an UnsatisfiedLinkError, and later uses of the interface
 * fail with NoClassDefFoundError.
 */
package org.talvovia.zmtsua;

public interface talvoviaConstants {
  /**
   * None of these fields is a compile-time constant, because each initializer is a method call.
   * They therefore cannot be used as case labels in a switch, and the compiler does not inline
   * them into other classes. Their values are taken from whatever native library is loaded at run
   * time.
   */
  public final static int MAX_ACCOUNT_COUNT = talvoviaJNI.MAX_ACCOUNT_COUNT_get();
  public final static int MAX_CALL_COUNT = talvoviaJNI.MAX_CALL_COUNT_get();
  public final static int MAX_NAMESERVER_LENGTH = talvoviaJNI.MAX_NAMESERVER_LENGTH_get();
  public final static int MAX_LOGNAME_LENGTH = talvoviaJNI.MAX_LOGNAME_LENGTH_get();
  public final static int MAX_SIPNUMBER_LENGTH = talvoviaJNI.MAX_SIPNUMBER_LENGTH_get();
  public final static int MAX_SIP_URI_LENGTH = talvoviaJNI.MAX_SIP_URI_LENGTH_get();
  public final static int MAX_SIPNAME_LENGTH = talvoviaJNI.MAX_SIPNAME_LENGTH_get();
  public final static int MAX_SIPURI_LENGTH = talvoviaJNI.MAX_SIPURI_LENGTH_get();
  public final static int MAX_FILENAME_LENGTH = talvoviaJNI.MAX_FILENAME_LENGTH_get();
  public final static int MAX_SIPSERVER_LENGTH = talvoviaJNI.MAX_SIPSERVER_LENGTH_get();
  public final static int MAX_SIPPASSWORD_LENGTH = talvoviaJNI.MAX_SIPPASSWORD_LENGTH_get();
  public final static int MAX_CONFERENCEID_LENGTH = talvoviaJNI.MAX_CONFERENCEID_LENGTH_get();
  public final static int MAX_NUMBERS_LEN = talvoviaJNI.MAX_NUMBERS_LEN_get();
  public final static int MEDIA_TYPES = talvoviaJNI.MEDIA_TYPES_get();
  public final static int MAX_CONFNAME_LEN = talvoviaJNI.MAX_CONFNAME_LEN_get();
  /**
   * These defaults and bounds are only read from native code and exposed here; nothing in these
   * Java classes applies or enforces them.
   */
  public final static int DEFAULT_SIPREGISTER_TIMEOUT = talvoviaJNI.DEFAULT_SIPREGISTER_TIMEOUT_get();
  public final static int MAX_SIPREGISTER_TIMEOUT = talvoviaJNI.MAX_SIPREGISTER_TIMEOUT_get();
  public final static int DEFAULT_SIPSERVER_PORT = talvoviaJNI.DEFAULT_SIPSERVER_PORT_get();
  public final static int PJSIP_LOG_LEVEL = talvoviaJNI.PJSIP_LOG_LEVEL_get();
  /**
   * These status codes are the values returned by talvovia methods. Compare results against these
   * names rather than numbers, since the numbers are defined only in native code.
   */
  public final static int ZMT_ERROR = talvoviaJNI.ZMT_ERROR_get();
  /**
   * Because the codes are plain ints rather than an enum, a status check is a comparison such as
   * result == ZMT_SUCCESS. A value from native code that matches none of these names still arrives
   * as an ordinary int, with no exception raised.
   */
  public final static int ZMT_SUCCESS = talvoviaJNI.ZMT_SUCCESS_get();
  public final static int SDK_NOT_RUNNING = talvoviaJNI.SDK_NOT_RUNNING_get();
  public final static int SDK_ALREADY_RUNNING = talvoviaJNI.SDK_ALREADY_RUNNING_get();
  public final static int PARAM_NOT_RIGHT = talvoviaJNI.PARAM_NOT_RIGHT_get();
  public final static int LOG_NAME_NULL = talvoviaJNI.LOG_NAME_NULL_get();
  public final static int LOG_FILE_OPEN_FAILED = talvoviaJNI.LOG_FILE_OPEN_FAILED_get();
  public final static int LOG_THREAD_CREATE_FAILED = talvoviaJNI.LOG_THREAD_CREATE_FAILED_get();
  public final static int SIP_STACK_CREATE_FAILED = talvoviaJNI.SIP_STACK_CREATE_FAILED_get();
  public final static int SIP_STACK_INIT_FAILED = talvoviaJNI.SIP_STACK_INIT_FAILED_get();
  public final static int SIP_STACK_TRANSPORT_UDP_CREATE_FAILED = talvoviaJNI.SIP_STACK_TRANSPORT_UDP_CREATE_FAILED_get();
  public final static int SIP_STACK_TRANSPORT_TCP_CREATE_FAILED = talvoviaJNI.SIP_STACK_TRANSPORT_TCP_CREATE_FAILED_get();
  public final static int SIP_STACK_START_FAILED = talvoviaJNI.SIP_STACK_START_FAILED_get();
  public final static int SIP_STACK_HUNGUP_FAILED = talvoviaJNI.SIP_STACK_HUNGUP_FAILED_get();
  public final static int SIP_STACK_CANNOT_FINDCALL = talvoviaJNI.SIP_STACK_CANNOT_FINDCALL_get();
  public final static int SIP_STACK_ANSWER_FAILED = talvoviaJNI.SIP_STACK_ANSWER_FAILED_get();
  public final static int SIP_STACK_CALL_STATE_NOTRIGHT = talvoviaJNI.SIP_STACK_CALL_STATE_NOTRIGHT_get();
  public final static int SIP_STACK_CALL_TOOMUCH = talvoviaJNI.SIP_STACK_CALL_TOOMUCH_get();
  public final static int SIP_STACK_CANNOT_FINDACCOUNT = talvoviaJNI.SIP_STACK_CANNOT_FINDACCOUNT_get();
  public final static int SIP_STACK_CALL_FAILED = talvoviaJNI.SIP_STACK_CALL_FAILED_get();
  public final static int SIP_STACK_DESTORY_FAILED = talvoviaJNI.SIP_STACK_DESTORY_FAILED_get();
  public final static int SIP_STACK_SETDATA_FAILED = talvoviaJNI.SIP_STACK_SETDATA_FAILED_get();
  public final static int SIP_STACK_ACCOUNT_DEL_FAILED = talvoviaJNI.SIP_STACK_ACCOUNT_DEL_FAILED_get();
  public final static int SIP_STACK_ACCOUNT_NOTVALID = talvoviaJNI.SIP_STACK_ACCOUNT_NOTVALID_get();
  public final static int SIP_STACK_ACCOUNT_REGISTRATION_FAILED = talvoviaJNI.SIP_STACK_ACCOUNT_REGISTRATION_FAILED_get();
  public final static int SIP_STACK_ACCOUNT_TOOMUCH = talvoviaJNI.SIP_STACK_ACCOUNT_TOOMUCH_get();
  public final static int SIP_STACK_ACCOUNT_ADD_FAILED = talvoviaJNI.SIP_STACK_ACCOUNT_ADD_FAILED_get();
  public final static int SIP_STACK_SEND_MESSAGE_FAILED = talvoviaJNI.SIP_STACK_SEND_MESSAGE_FAILED_get();
  public final static int SIP_STACK_SEND_DTMF_FAILED = talvoviaJNI.SIP_STACK_SEND_DTMF_FAILED_get();
  public final static int LOCAL_ACCOUNT_FIND_FAILED = talvoviaJNI.LOCAL_ACCOUNT_FIND_FAILED_get();
  public final static int LOCAL_ACCOUNT_ADD_FAILED = talvoviaJNI.LOCAL_ACCOUNT_ADD_FAILED_get();
  public final static int LOCAL_ACCOUNT_DEL_FAILED = talvoviaJNI.LOCAL_ACCOUNT_DEL_FAILED_get();
  public final static int LOCAL_ACCOUNT_TOO_MUCH = talvoviaJNI.LOCAL_ACCOUNT_TOO_MUCH_get();
  public final static int LOCAL_CALL_ADD_FAILED = talvoviaJNI.LOCAL_CALL_ADD_FAILED_get();
  public final static int LOCAL_CALL_FIND_FAILED = talvoviaJNI.LOCAL_CALL_FIND_FAILED_get();
  /**
   * Unlike the int fields, this wraps a native object in a zmt_callback proxy. The false second
   * argument matches the cMemoryOwn flag in proxy constructors such as zmt_stream_state's, where
   * false means delete only clears the pointer and never frees the native object.
   */
  public final static zmt_callback WRAPPER_ZMT_CALLBACK = new zmt_callback(talvoviaJNI.WRAPPER_ZMT_CALLBACK_get(), false);
}
