/*
 * Holds fixed references to the forty-two views of one layout: a title, eight buttons, ten
 * TextViews, eight labels and fifteen EditTexts. It also keeps a protected EnergyProjectViewModel
 * slot. A subclass locates the views and passes them, in one long positional argument list, to the
 * protected constructor. That constructor first hands the binding component, root and
 * observed-field count to ViewDataBinding and then assigns each final field once. This class keeps
 * no other state and never sets the view model.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyProjectViewModel;

public abstract class EnergyProjectBinding extends ViewDataBinding {

    /**
     * Not assigned anywhere in this class; it is null until a subclass or a binding setter stores
     * a model, and being non-final it can be replaced.
     */
    protected EnergyProjectViewModel viewModel;
    public final android.widget.TextView titleText;
    /**
     * buttonOne to buttonFour are declared here and buttonFive to buttonEight further down; field
     * order is the order in which the constructor expects its arguments.
     */
    public final android.widget.Button buttonOne;
    public final android.widget.Button buttonTwo;
    public final android.widget.Button buttonThree;
    public final android.widget.Button buttonFour;
    /**
     * Ten plain TextViews. Every view field is final, so code can change a view's content but
     * never point the field at another view.
     */
    public final android.widget.TextView textOne;
    public final android.widget.TextView textTwo;
    public final android.widget.TextView textThree;
    public final android.widget.TextView textFour;
    public final android.widget.TextView textFive;
    public final android.widget.TextView textSix;
    public final android.widget.TextView textSeven;
    public final android.widget.TextView textEight;
    public final android.widget.TextView textNine;
    public final android.widget.TextView textTen;
    /**
     * inputOne stands apart from the other EditTexts: inputTwo to inputEight follow the second
     * button group, and inputNine to inputFifteen sit between labelSeven and labelEight.
     */
    public final android.widget.EditText inputOne;
    public final android.widget.TextView labelOne;
    public final android.widget.TextView labelTwo;
    public final android.widget.TextView labelThree;
    public final android.widget.TextView labelFour;
    public final android.widget.TextView labelFive;
    public final android.widget.TextView labelSix;
    public final android.widget.Button buttonFive;
    public final android.widget.Button buttonSix;
    public final android.widget.Button buttonSeven;
    public final android.widget.Button buttonEight;
    public final android.widget.EditText inputTwo;
    public final android.widget.EditText inputThree;
    public final android.widget.EditText inputFour;
    public final android.widget.EditText inputFive;
    public final android.widget.EditText inputSix;
    public final android.widget.EditText inputSeven;
    public final android.widget.EditText inputEight;
    public final android.widget.TextView labelSeven;
    public final android.widget.EditText inputNine;
    public final android.widget.EditText inputTen;
    public final android.widget.EditText inputEleven;
    public final android.widget.EditText inputTwelve;
    public final android.widget.EditText inputThirteen;
    public final android.widget.EditText inputFourteen;
    public final android.widget.EditText inputFifteen;
    public final android.widget.TextView labelEight;

    /**
     * Argument order mirrors the field declarations exactly. Runs of one type, such as ten
     * TextViews or seven EditTexts in a row, mean a shifted argument compiles without error and
     * quietly binds a view to the wrong field, so any change here must be matched in the subclass
     * call.
     */
    protected EnergyProjectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.Button buttonOne
        , android.widget.Button buttonTwo
        , android.widget.Button buttonThree
        , android.widget.Button buttonFour
        , android.widget.TextView textOne
        , android.widget.TextView textTwo
        , android.widget.TextView textThree
        , android.widget.TextView textFour
        , android.widget.TextView textFive
        , android.widget.TextView textSix
        , android.widget.TextView textSeven
        , android.widget.TextView textEight
        , android.widget.TextView textNine
        , android.widget.TextView textTen
        , android.widget.EditText inputOne
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        , android.widget.TextView labelSix
        , android.widget.Button buttonFive
        , android.widget.Button buttonSix
        , android.widget.Button buttonSeven
        , android.widget.Button buttonEight
        , android.widget.EditText inputTwo
        , android.widget.EditText inputThree
        , android.widget.EditText inputFour
        , android.widget.EditText inputFive
        , android.widget.EditText inputSix
        , android.widget.EditText inputSeven
        , android.widget.EditText inputEight
        , android.widget.TextView labelSeven
        , android.widget.EditText inputNine
        , android.widget.EditText inputTen
        , android.widget.EditText inputEleven
        , android.widget.EditText inputTwelve
        , android.widget.EditText inputThirteen
        , android.widget.EditText inputFourteen
        , android.widget.EditText inputFifteen
        , android.widget.TextView labelEight
    ) {
        // ViewDataBinding is set up before any field is assigned, so the root and binding
        // component are in place before the view references are.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.inputOne = inputOne;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.buttonEight = buttonEight;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.inputSix = inputSix;
        this.inputSeven = inputSeven;
        this.inputEight = inputEight;
        this.labelSeven = labelSeven;
        this.inputNine = inputNine;
        this.inputTen = inputTen;
        this.inputEleven = inputEleven;
        this.inputTwelve = inputTwelve;
        this.inputThirteen = inputThirteen;
        this.inputFourteen = inputFourteen;
        this.inputFifteen = inputFifteen;
        this.labelEight = labelEight;
    }
}
