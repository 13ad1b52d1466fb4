// Stand-in for the AWS SDK: watches one transfer; an outcome that comes before a listener is set is kept and delivered when one is.
package com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferObserver {
    private final int mId;
    private TransferListener mListener;
    private TransferState mState;
    private Exception mError;

    TransferObserver(int id) {
        mId = id;
    }

    public void setTransferListener(TransferListener listener) {
        mListener = listener;
        deliver();
    }

    // Runs on the main looper.
    void finish(Exception error) {
        mState = error == null ? TransferState.COMPLETED : TransferState.FAILED;
        mError = error;
        deliver();
    }

    private void deliver() {
        if (mListener == null || mState == null) return;
        if (mError != null) mListener.onError(mId, mError);
        else mListener.onStateChanged(mId, mState);
    }
}
