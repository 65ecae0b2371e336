/*
 * A RuntimeException carrying an integer error code and optional extra data that can cross a
 * Binder boundary as a Parcelable. writeToParcel writes the message, code, extra data and a
 * serialized stack trace in that order, and the Parcel constructor reached through CREATOR reads
 * them back in the same order. readStackTrace rebuilds the trace while accepting only
 * StackTraceElement classes, so the received exception shows the sender's frames but has no cause.
 */
package com.solmevia.skyranger.exception;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

@Keep
public class IPCException extends RuntimeException implements Parcelable {

  private final int mErrorCode;
  private final String mExtraErrorData;

  public static final Creator<IPCException> CREATOR = new Creator<IPCException>() {
    @Override
    public IPCException createFromParcel(Parcel in) {
      return new IPCException(in);
    }

    @Override
    public IPCException[] newArray(int size) {
      return new IPCException[size];
    }
  };

  public IPCException(int errorCode, String errorMessage) {
    super(errorMessage);
    mErrorCode = errorCode;
    mExtraErrorData = null;
  }

  public IPCException(int errorCode, Throwable cause) {
    // cause must be non-null, since its message becomes this exception's message.
    super(cause.getMessage(), cause);
    mErrorCode = errorCode;
    mExtraErrorData = null;
  }

  public IPCException(int errorCode, String errorMessage, String extraErrorData) {
    super(errorMessage);
    mErrorCode = errorCode;
    mExtraErrorData = extraErrorData;
  }

  /**
   * Reads fields in the order writeToParcel writes them; the final initCause(null) fixes the cause
   * as null, so getCause returns null and any later initCause call throws IllegalStateException.
   */
  public IPCException(Parcel in) {
    // Read the parcelled data into variables
    super(in.readString());
    mErrorCode = in.readInt();
    mExtraErrorData = in.readString();
    StackTraceElement[] mStackTraceElementList = readStackTrace(in);
    if (mStackTraceElementList != null) {
      // Set the de-serialized StackTraceElements array list into the Throwable
      setStackTrace(mStackTraceElementList);
    }
    // Clear the cause
    initCause(null);
  }

  private static StackTraceElement[] readStackTrace(Parcel in) {
    // Matches the layout written by Parcel.writeSerializable: class name, then the bytes.
    String name = in.readString();
    // A null class name means a null array was written, so no byte array follows to consume.
    if (name == null) {
      return null;
    }
    byte[] bytes = in.createByteArray();
    if (bytes == null) {
      return null;
    }
    try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
      @Override
      protected Class<?> resolveClass(ObjectStreamClass desc)
          throws IOException, ClassNotFoundException {
        String className = desc.getName();
        // Only the array class and its element class may be resolved; any other class in the
        // stream stops deserialization with InvalidClassException, which the catch below wraps in
        // a RuntimeException.
        if (!StackTraceElement[].class.getName().equals(className)
            && !StackTraceElement.class.getName().equals(className)) {
          throw new InvalidClassException(className, "unexpected class in stack trace");
        }
        return super.resolveClass(desc);
      }
    }) {
      Object value = ois.readObject();
      // A null value passes through, and the constructor then keeps the default stack trace.
      if (value != null && !(value instanceof StackTraceElement[])) {
        throw new RuntimeException("Parcelable encountered unexpected stack trace type");
      }
      return (StackTraceElement[]) value;
    } catch (IOException | ClassNotFoundException e) {
      throw new RuntimeException("Parcelable encountered exception reading a Serializable object", e);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getErrorCode() {
    return mErrorCode;
  }

  public String getExtraErrorData() {
    return mExtraErrorData;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write the error message
    dest.writeString(this.getMessage());
    // Write error code
    dest.writeInt(mErrorCode);
    // Write extra error data
    dest.writeString(mExtraErrorData);

    // Write the StackTraceElement objects to the Parcel
    if (this.getCause() != null) {
      // When a cause exists its stack trace is sent in place of this exception's own, and the
      // cause object itself is not written, so the receiver sees those frames on an exception
      // without a cause.
      dest.writeSerializable(this.getCause().getStackTrace());
    } else {
      dest.writeSerializable(this.getStackTrace());
    }
  }
}
