/*
 * Exposes a fixed placeholder string as read-only LiveData for a slideshow screen; the value is
 * set once in the constructor and nothing here changes it.
 */
package ng.gov.nysc.nyscmobileapp11.ui.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
