/*
 * Adds nothing but Serializable to RSFaceJni; creating an instance first runs the RSFaceJni static
 * block that loads the native library.
 */
package quavovik.api.impl;

import java.io.Serializable;

import quavovik.jni.RSFaceJni;

public class QuavoVikFace extends RSFaceJni implements Serializable{
}
