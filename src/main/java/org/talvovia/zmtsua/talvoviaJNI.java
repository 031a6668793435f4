/*
 * Declares the static native entry points through which Java reaches a native SIP calling library
 * and through which that library calls back into Java. Constant getters read native values, paired
 * set/get methods read and write fields of native structs addressed by a long, new_ and delete_
 * methods allocate and free those structs, and the zmt_ functions drive the stack and return int
 * results. Native code reports events through the static SwigDirector_ methods, which turn raw
 * ints and addresses into enums and wrapper objects before calling the matching CallBack method.
 * The static block runs module setup when the class initializes, so the native library has to be
 * loaded before then.
 */
package org.talvovia.zmtsua;

public class talvoviaJNI {
  /**
   * Each _get method in this run crosses into native code on every call; nothing here caches the
   * value, so code that reads a constant often pays a native call each time.
   */
  public final static native int PJSIP_LOG_LEVEL_get();
  public final static native int MAX_NAMESERVER_LENGTH_get();
  public final static native int MAX_SIPSERVER_LENGTH_get();
  public final static native int MAX_SIPURI_LENGTH_get();
  public final static native int MAX_LOGNAME_LENGTH_get();
  public final static native int MAX_FILENAME_LENGTH_get();
  public final static native int MAX_SIP_URI_LENGTH_get();
  public final static native int MAX_NUMBERS_LEN_get();
  public final static native int DEFAULT_SIPSERVER_PORT_get();
  public final static native int DEFAULT_SIPREGISTER_TIMEOUT_get();
  public final static native int MAX_SIPREGISTER_TIMEOUT_get();
  public final static native int MAX_ACCOUNT_COUNT_get();
  public final static native int MAX_CALL_COUNT_get();
  public final static native int ZMT_SUCCESS_get();
  public final static native int ZMT_ERROR_get();
  public final static native int SIP_STACK_CANNOT_FINDACCOUNT_get();
  public final static native int SIP_STACK_CANNOT_FINDCALL_get();
  public final static native int SIP_STACK_CALL_STATE_NOTRIGHT_get();
  public final static native int SIP_STACK_ANSWER_FAILED_get();
  public final static native int SIP_STACK_HUNGUP_FAILED_get();
  public final static native int SIP_STACK_SEND_DTMF_FAILED_get();
  public final static native int SIP_STACK_SEND_MESSAGE_FAILED_get();
  public final static native int SIP_STACK_SETDATA_FAILED_get();
  public final static native int SIP_STACK_CREATE_FAILED_get();
  public final static native int SIP_STACK_INIT_FAILED_get();
  public final static native int SIP_STACK_START_FAILED_get();
  public final static native int SIP_STACK_DESTORY_FAILED_get();
  public final static native int LOG_NAME_NULL_get();
  public final static native int LOG_FILE_OPEN_FAILED_get();
  public final static native int LOG_THREAD_CREATE_FAILED_get();
  public final static native int SIP_STACK_TRANSPORT_UDP_CREATE_FAILED_get();
  public final static native int SIP_STACK_TRANSPORT_TCP_CREATE_FAILED_get();
  public final static native int SIP_STACK_ACCOUNT_ADD_FAILED_get();
  public final static native int SIP_STACK_ACCOUNT_REGISTRATION_FAILED_get();
  public final static native int SIP_STACK_ACCOUNT_DEL_FAILED_get();
  public final static native int SIP_STACK_ACCOUNT_TOOMUCH_get();
  public final static native int SIP_STACK_ACCOUNT_NOTVALID_get();
  public final static native int SIP_STACK_CALL_FAILED_get();
  public final static native int SIP_STACK_CALL_TOOMUCH_get();
  public final static native int LOCAL_ACCOUNT_FIND_FAILED_get();
  public final static native int LOCAL_ACCOUNT_DEL_FAILED_get();
  public final static native int LOCAL_ACCOUNT_ADD_FAILED_get();
  public final static native int LOCAL_CALL_FIND_FAILED_get();
  public final static native int LOCAL_CALL_ADD_FAILED_get();
  public final static native int PARAM_NOT_RIGHT_get();
  public final static native int LOCAL_ACCOUNT_TOO_MUCH_get();
  public final static native int SDK_ALREADY_RUNNING_get();
  public final static native int SDK_NOT_RUNNING_get();
  /**
   * The only getter in the constants run that returns long instead of int, so its value has to be
   * kept in a long on the Java side; narrowing it to int could drop high bits.
   */
  public final static native long WRAPPER_ZMT_CALLBACK_get();
  public final static native int ZMT_ANSWER_OK_get();
  public final static native int ZMT_ACCOUNT_REGISTER_OFF_get();
  public final static native int MAX_CONFNAME_LEN_get();
  public final static native int MAX_CONFERENCEID_LENGTH_get();
  public final static native int MAX_SIPNUMBER_LENGTH_get();
  public final static native int MAX_SIPPASSWORD_LENGTH_get();
  public final static native int MAX_SIPNAME_LENGTH_get();
  public final static native int ZMT_CALLREASON_NULL_get();
  public final static native int ZMT_CALLEVENT_NULL_get();
  public final static native int ZMT_CALLSTATE_INIT_get();
  public final static native int DIRECTION_IN_get();
  public final static native int MEDIA_TYPES_get();
  public final static native int ZMT_CALLMEDIA_A_get();
  public final static native int ReceiveOnly_get();
  /**
   * Field accessors share one shape: jarg1 is the native address of the struct and jarg1_ is its
   * Java wrapper, passed along so the wrapper stays reachable for the length of the call. String
   * fields cross as Java String values.
   */
  public final static native void zmt_called_member_called_number_set(long jarg1, zmt_called_member jarg1_, String jarg2);
  public final static native String zmt_called_member_called_number_get(long jarg1, zmt_called_member jarg1_);
  /**
   * Media type and direction travel as long here, while zmt_stream_state's media type and
   * direction use int, so values copied between the two need an explicit cast.
   */
  public final static native void zmt_called_member_media_type_set(long jarg1, zmt_called_member jarg1_, long jarg2);
  public final static native long zmt_called_member_media_type_get(long jarg1, zmt_called_member jarg1_);
  public final static native void zmt_called_member_media_direction_set(long jarg1, zmt_called_member jarg1_, long jarg2);
  public final static native long zmt_called_member_media_direction_get(long jarg1, zmt_called_member jarg1_);
  /**
   * Returns the address of a newly allocated native struct. The matching delete_ call frees it;
   * after that the address must not be handed to any accessor or freed a second time.
   */
  public final static native long new_zmt_called_member();
  public final static native void delete_zmt_called_member(long jarg1);
  public final static native void zmt_conference_member_called_number_set(long jarg1, zmt_conference_member jarg1_, String jarg2);
  public final static native String zmt_conference_member_called_number_get(long jarg1, zmt_conference_member jarg1_);
  public final static native void zmt_conference_member_media_type_set(long jarg1, zmt_conference_member jarg1_, long jarg2);
  public final static native long zmt_conference_member_media_type_get(long jarg1, zmt_conference_member jarg1_);
  public final static native void zmt_conference_member_media_direction_set(long jarg1, zmt_conference_member jarg1_, long jarg2);
  public final static native long zmt_conference_member_media_direction_get(long jarg1, zmt_conference_member jarg1_);
  public final static native long new_zmt_conference_member();
  public final static native void delete_zmt_conference_member(long jarg1);
  public final static native void zmt_acc_config_transport_type_set(long jarg1, zmt_acc_config jarg1_, int jarg2);
  public final static native int zmt_acc_config_transport_type_get(long jarg1, zmt_acc_config jarg1_);
  public final static native void zmt_acc_config_sip_server_port_set(long jarg1, zmt_acc_config jarg1_, long jarg2);
  public final static native long zmt_acc_config_sip_server_port_get(long jarg1, zmt_acc_config jarg1_);
  public final static native void zmt_acc_config_sip_server_set(long jarg1, zmt_acc_config jarg1_, String jarg2);
  public final static native String zmt_acc_config_sip_server_get(long jarg1, zmt_acc_config jarg1_);
  public final static native void zmt_acc_config_sip_number_set(long jarg1, zmt_acc_config jarg1_, String jarg2);
  public final static native String zmt_acc_config_sip_number_get(long jarg1, zmt_acc_config jarg1_);
  public final static native void zmt_acc_config_sip_password_set(long jarg1, zmt_acc_config jarg1_, String jarg2);
  public final static native String zmt_acc_config_sip_password_get(long jarg1, zmt_acc_config jarg1_);
  public final static native void zmt_acc_config_sip_register_timeout_set(long jarg1, zmt_acc_config jarg1_, int jarg2);
  public final static native int zmt_acc_config_sip_register_timeout_get(long jarg1, zmt_acc_config jarg1_);
  public final static native void zmt_acc_config_sip_name_set(long jarg1, zmt_acc_config jarg1_, String jarg2);
  public final static native String zmt_acc_config_sip_name_get(long jarg1, zmt_acc_config jarg1_);
  public final static native long new_zmt_acc_config();
  public final static native void delete_zmt_acc_config(long jarg1);
  public final static native void zmt_stream_state_media_type_set(long jarg1, zmt_stream_state jarg1_, int jarg2);
  public final static native int zmt_stream_state_media_type_get(long jarg1, zmt_stream_state jarg1_);
  public final static native void zmt_stream_state_stream_direction_set(long jarg1, zmt_stream_state jarg1_, int jarg2);
  public final static native int zmt_stream_state_stream_direction_get(long jarg1, zmt_stream_state jarg1_);
  public final static native void zmt_stream_state_media_rate_set(long jarg1, zmt_stream_state jarg1_, float jarg2);
  public final static native float zmt_stream_state_media_rate_get(long jarg1, zmt_stream_state jarg1_);
  public final static native long new_zmt_stream_state();
  public final static native void delete_zmt_stream_state(long jarg1);
  /**
   * The count fields and the nameserver and stun_server values are set independently. The long
   * values pass through unchecked, and nothing here ties them to the count set alongside them.
   */
  public final static native void zmt_config_nameserver_count_set(long jarg1, zmt_config jarg1_, int jarg2);
  public final static native int zmt_config_nameserver_count_get(long jarg1, zmt_config jarg1_);
  public final static native void zmt_config_nameserver_set(long jarg1, zmt_config jarg1_, long jarg2);
  public final static native long zmt_config_nameserver_get(long jarg1, zmt_config jarg1_);
  public final static native void zmt_config_stun_server_count_set(long jarg1, zmt_config jarg1_, int jarg2);
  public final static native int zmt_config_stun_server_count_get(long jarg1, zmt_config jarg1_);
  public final static native void zmt_config_stun_server_set(long jarg1, zmt_config jarg1_, long jarg2);
  public final static native long zmt_config_stun_server_get(long jarg1, zmt_config jarg1_);
  /**
   * Unlike the plain setters, the cb setter takes a second address together with its zmt_callback
   * wrapper, so both the config and the callback struct stay reachable during the call.
   */
  public final static native void zmt_config_cb_set(long jarg1, zmt_config jarg1_, long jarg2, zmt_callback jarg2_);
  public final static native long zmt_config_cb_get(long jarg1, zmt_config jarg1_);
  public final static native void zmt_config_transport_type_set(long jarg1, zmt_config jarg1_, int jarg2);
  public final static native int zmt_config_transport_type_get(long jarg1, zmt_config jarg1_);
  public final static native void zmt_config_log_level_set(long jarg1, zmt_config jarg1_, int jarg2);
  public final static native int zmt_config_log_level_get(long jarg1, zmt_config jarg1_);
  public final static native void zmt_config_log_name_set(long jarg1, zmt_config jarg1_, String jarg2);
  public final static native String zmt_config_log_name_get(long jarg1, zmt_config jarg1_);
  public final static native void zmt_config_max_calls_set(long jarg1, zmt_config jarg1_, long jarg2);
  public final static native long zmt_config_max_calls_get(long jarg1, zmt_config jarg1_);
  public final static native void zmt_config_ring_file_name_set(long jarg1, zmt_config jarg1_, String jarg2);
  public final static native String zmt_config_ring_file_name_get(long jarg1, zmt_config jarg1_);
  public final static native void zmt_config_stream_resolution_set(long jarg1, zmt_config jarg1_, float jarg2);
  public final static native float zmt_config_stream_resolution_get(long jarg1, zmt_config jarg1_);
  public final static native long new_zmt_config();
  public final static native void delete_zmt_config(long jarg1);
  public final static native void zmt_vid_size_width_set(long jarg1, zmt_vid_size jarg1_, int jarg2);
  public final static native int zmt_vid_size_width_get(long jarg1, zmt_vid_size jarg1_);
  public final static native void zmt_vid_size_height_set(long jarg1, zmt_vid_size jarg1_, int jarg2);
  public final static native int zmt_vid_size_height_get(long jarg1, zmt_vid_size jarg1_);
  public final static native long new_zmt_vid_size();
  public final static native void delete_zmt_vid_size(long jarg1);
  public final static native void zmt_vid_pos_x_set(long jarg1, zmt_vid_pos jarg1_, int jarg2);
  public final static native int zmt_vid_pos_x_get(long jarg1, zmt_vid_pos jarg1_);
  public final static native void zmt_vid_pos_y_set(long jarg1, zmt_vid_pos jarg1_, int jarg2);
  public final static native int zmt_vid_pos_y_get(long jarg1, zmt_vid_pos jarg1_);
  public final static native long new_zmt_vid_pos();
  public final static native void delete_zmt_vid_pos(long jarg1);
  /**
   * Each callback slot is stored and read as a raw long. Java code cannot invoke through these
   * values; it can only hand them back to native code.
   */
  public final static native void zmt_callback_on_reg_state_set(long jarg1, zmt_callback jarg1_, long jarg2);
  public final static native long zmt_callback_on_reg_state_get(long jarg1, zmt_callback jarg1_);
  public final static native void zmt_callback_on_incoming_call_set(long jarg1, zmt_callback jarg1_, long jarg2);
  public final static native long zmt_callback_on_incoming_call_get(long jarg1, zmt_callback jarg1_);
  public final static native void zmt_callback_on_call_state_set(long jarg1, zmt_callback jarg1_, long jarg2);
  public final static native long zmt_callback_on_call_state_get(long jarg1, zmt_callback jarg1_);
  public final static native void zmt_callback_on_stream_state_set(long jarg1, zmt_callback jarg1_, long jarg2);
  public final static native long zmt_callback_on_stream_state_get(long jarg1, zmt_callback jarg1_);
  public final static native void zmt_callback_on_receive_message_set(long jarg1, zmt_callback jarg1_, long jarg2);
  public final static native long zmt_callback_on_receive_message_get(long jarg1, zmt_callback jarg1_);
  public final static native void zmt_callback_on_dtmf_callback_set(long jarg1, zmt_callback jarg1_, long jarg2);
  public final static native long zmt_callback_on_dtmf_callback_get(long jarg1, zmt_callback jarg1_);
  public final static native long new_zmt_callback();
  public final static native void delete_zmt_callback(long jarg1);
  /**
   * Links a Java CallBack to its native counterpart at cptr. mem_own says whether the Java side
   * owns that native object, and weak_global picks whether native code keeps only a JNI weak
   * global reference, which would let the Java object be collected while the native one still
   * exists.
   */
  public static final native void CallBack_director_connect(CallBack obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native void CallBack_change_ownership(CallBack obj, long cptr, boolean take_or_release);
  /**
   * Takes the CallBack as an address plus a wrapper, like the field setters, and returns nothing,
   * so this call gives no status to check.
   */
  public final static native void setAppCallbackObject(long jarg1, CallBack jarg1_);
  public final static native int zmt_check_running();
  public final static native void zmt_keepalive();
  public final static native String zmt_get_version();
  /**
   * zmt_create reads the config through its address and wrapper, while zmt_destroy receives only a
   * long and has no wrapper to keep alive for the call.
   */
  public final static native int zmt_create(long jarg1, zmt_config jarg1_);
  public final static native int zmt_destroy(long jarg1);
  /**
   * Unlike the other struct-taking calls, the account config is passed only as its Java wrapper,
   * with jarg1 as a separate long. The int array lets native code write values back into the
   * caller's array alongside the returned int, so pass a non-null array.
   */
  public final static native int zmt_acc_add(long jarg1, zmt_acc_config jarg2, int[] jarg3);
  public final static native int zmt_acc_delete(long jarg1);
  public final static native int zmt_acc_update_registration(int jarg1, int jarg2);
  /**
   * The called member comes in as an address plus a wrapper, followed by another long and an int
   * array. As with zmt_acc_add, the array is the channel for any value written back besides the
   * returned int.
   */
  public final static native int zmt_call_make_call(long jarg1, int jarg2, String jarg3, long jarg4, zmt_called_member jarg4_, long jarg5, int[] jarg6);
  /**
   * The player calls take an int first argument, while the record calls take a long, so the first
   * arguments of the two pairs are not the same Java type.
   */
  public final static native int zmt_call_start_player(int jarg1, String jarg2, int jarg3);
  public final static native int zmt_call_stop_player(int jarg1);
  public final static native int zmt_call_start_record(long jarg1, String jarg2, int jarg3);
  public final static native int zmt_call_stop_record(long jarg1);
  public final static native int zmt_call_answer(long jarg1, int jarg2, int jarg3);
  /**
   * The second argument is a short, so larger ints must be cast and will wrap. For example,
   * (short) 40000 is -25536.
   */
  public final static native int zmt_call_hungup(long jarg1, short jarg2);
  /**
   * There are two DTMF entry points: one takes an int and the other a Java char. The Java values
   * differ for the same digit: 5 passed to the int form is 5, while '5' passed to the char form is
   * 53.
   */
  public final static native int zmt_call_send_dtmf2(int jarg1, int jarg2);
  public final static native int zmt_call_send_dtmf(int jarg1, char jarg2);
  public final static native int zmt_send_message(int jarg1, String jarg2, String jarg3);
  /**
   * Levels are set as float, but zmt_call_get_mic_speaker_level returns them through two long
   * arrays, so the set and get sides use different numeric types. The arrays must be non-null for
   * anything to be written back.
   */
  public final static native int zmt_call_adjust_mic_level(float jarg1);
  public final static native int zmt_call_adjust_speaker_level(float jarg1);
  public final static native int zmt_call_get_mic_speaker_level(long[] jarg1, long[] jarg2);
  /**
   * delete_CallBack frees the native CallBack at the given address. The on_ natives after it run
   * the native implementation of each CallBack method.
   */
  public final static native void delete_CallBack(long jarg1);
  public final static native void CallBack_on_incoming_call(long jarg1, CallBack jarg1_, int jarg2, int jarg3, String jarg4, int jarg5, String jarg6, long jarg7, zmt_conference_member jarg7_, int jarg8);
  public final static native void CallBack_on_call_state(long jarg1, CallBack jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void CallBack_on_stream_state(long jarg1, CallBack jarg1_, int jarg2, long jarg3, zmt_stream_state jarg3_);
  public final static native void CallBack_on_reg_state(long jarg1, CallBack jarg1_, int jarg2, int jarg3);
  public final static native void CallBack_on_call_receive_message(long jarg1, CallBack jarg1_, int jarg2, String jarg3, String jarg4, String jarg5, int jarg6);
  public final static native void CallBack_on_dtmf_digit(long jarg1, CallBack jarg1_, int jarg2, int jarg3);
  public final static native long new_CallBack();
  /**
   * The SwigExplicitCallBack variants call the base native implementation directly. A Java
   * override can use them to reach the base behaviour without being dispatched back into itself.
   */
  public final static native void CallBack_on_incoming_callSwigExplicitCallBack(long jarg1, CallBack jarg1_, int jarg2, int jarg3, String jarg4, int jarg5, String jarg6, long jarg7, zmt_conference_member jarg7_, int jarg8);
  public final static native void CallBack_on_call_stateSwigExplicitCallBack(long jarg1, CallBack jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void CallBack_on_stream_stateSwigExplicitCallBack(long jarg1, CallBack jarg1_, int jarg2, long jarg3, zmt_stream_state jarg3_);
  public final static native void CallBack_on_reg_stateSwigExplicitCallBack(long jarg1, CallBack jarg1_, int jarg2, int jarg3);
  public final static native void CallBack_on_call_receive_messageSwigExplicitCallBack(long jarg1, CallBack jarg1_, int jarg2, String jarg3, String jarg4, String jarg5, int jarg6);
  public final static native void CallBack_on_dtmf_digitSwigExplicitCallBack(long jarg1, CallBack jarg1_, int jarg2, int jarg3);

  /**
   * Native code calls this static entry point with the Java CallBack for an incoming call.
   * callType becomes a zmt_call_type through swigToEnum. A conferenceInfo of 0 becomes null, so
   * on_incoming_call must accept a null member. Any other address is wrapped with false, the flag
   * under which the wrapper is created without taking ownership of the native struct.
   */
  public static void SwigDirector_CallBack_on_incoming_call(CallBack self, int accountID, int callID, String from, int callType, String callID_URL, long conferenceInfo, int mediaType) {
    self.on_incoming_call(accountID, callID, from, zmt_call_type.swigToEnum(callType), callID_URL, (conferenceInfo == 0) ? null : new zmt_conference_member(conferenceInfo, false), mediaType);
  }

  /**
   * The handler never sees the raw ints: both callEvent and callReason are turned into their enum
   * types with swigToEnum before on_call_state runs.
   */
  public static void SwigDirector_CallBack_on_call_state(CallBack self, int callID, int callEvent, int callReason) {
    self.on_call_state(callID, zmt_call_event_e.swigToEnum(callEvent), zmt_call_reason.swigToEnum(callReason));
  }

  /**
   * Follows the same null rule as conference info: a state of 0 gives null, and any other address
   * gets a zmt_stream_state wrapper created with the non-owning false flag.
   */
  public static void SwigDirector_CallBack_on_stream_state(CallBack self, int callid, long state) {
    self.on_stream_state(callid, (state == 0) ? null : new zmt_stream_state(state, false));
  }

  /**
   * Unlike on_call_state, there is no enum conversion here: reg_state reaches the handler as the
   * same raw int native code passed in.
   */
  public static void SwigDirector_CallBack_on_reg_state(CallBack self, int accountID, int reg_state) {
    self.on_reg_state(accountID, reg_state);
  }

  /**
   * The three strings and result are forwarded unchanged. Their conversion from native text
   * happens before this method is entered.
   */
  public static void SwigDirector_CallBack_on_call_receive_message(CallBack self, int callID, String from, String to, String msg, int result) {
    self.on_call_receive_message(callID, from, to, msg, result);
  }

  /**
   * The digit arrives as an int, whereas zmt_call_send_dtmf sends one as a char, so handlers
   * comparing against character digits must allow for the type difference.
   */
  public static void SwigDirector_CallBack_on_dtmf_digit(CallBack self, int callID, int dtmf) {
    self.on_dtmf_digit(callID, dtmf);
  }

  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
