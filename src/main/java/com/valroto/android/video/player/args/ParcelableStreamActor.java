package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

/**
 * A collection of methods for actor/actress information.
 */
public class ParcelableStreamActor implements StreamActor, Parcelable, Serializable {
  /**
   * Changing this value makes streams written with the current value unreadable, because
   * deserialization fails on the mismatch.
   */
  private static final long serialVersionUID = 117802770042128749L;

  private String type;
  private String name;
  private String creditType;
  private String personId;
  private String characterName;

  /**
   * The fields must be read in exactly the order writeObject writes them. A non-String entry in
   * the stream throws ClassCastException here.
   */
  private void readObject(ObjectInputStream inputStream) throws ClassNotFoundException, IOException {
    type = (String) inputStream.readObject();
    name = (String) inputStream.readObject();
    creditType = (String) inputStream.readObject();
    personId = (String) inputStream.readObject();
    characterName = (String) inputStream.readObject();
  }

  /**
   * Null fields are written as null references and read back as null.
   */
  private void writeObject(ObjectOutputStream outputStream) throws IOException {
    outputStream.writeObject(type);
    outputStream.writeObject(name);
    outputStream.writeObject(creditType);
    outputStream.writeObject(personId);
    outputStream.writeObject(characterName);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison means a subclass instance never equals a plain
    // ParcelableStreamActor, even with identical fields.
    if (o == null || getClass() != o.getClass()) return false;
    ParcelableStreamActor that = (ParcelableStreamActor) o;
    return  Objects.equals(type, that.type) &&
            Objects.equals(name, that.name) &&
            Objects.equals(creditType, that.creditType) &&
            Objects.equals(personId, that.personId) &&
            Objects.equals(characterName, that.characterName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, name, creditType, personId, characterName);
  }

  /**
   * Returns name of the character the actor/actress played in the show.
   *
   * @return string that is name of the character the actor/actress played in the show
   */
  @Override
  public String getCharacterName() {
    return characterName;
  }

  /**
   * Returns type of credit for the actor/actress.
   *
   * @return string that is type of credit for the actor/actress
   */
  @Override
  public String getCreditType() {
    return creditType;
  }

  /**
   * Returns name of the actor/actress.
   *
   * @return string that is name of the actor/actress.
   */
  @Override
  public String getName() {
    return name;
  }

  /**
   * Returns id of the actor/actress.
   *
   * @return string that is the id of the actor/actress.
   */
  @Override
  public String getPersonId() {
    return personId;
  }

  /**
   * Returns type of actor info.
   *
   * @return string that is type of actor info.
   */
  @Override
  public String getType() {
    return type;
  }

  /**
   * Android uses this CREATOR to rebuild instances from a Parcel through the private Parcel
   * constructor.
   */
  public static final Creator<ParcelableStreamActor> CREATOR = new Creator<ParcelableStreamActor>() {
    @Override
    public ParcelableStreamActor createFromParcel(Parcel in) {
      return new ParcelableStreamActor(in);
    }

    @Override
    public ParcelableStreamActor[] newArray(int size) {
      return new ParcelableStreamActor[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * This write order must match the read order in the Parcel constructor. writeString accepts
   * null, and readString returns it as null.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(type);
    parcel.writeString(name);
    parcel.writeString(creditType);
    parcel.writeString(personId);
    parcel.writeString(characterName);
  }

  public ParcelableStreamActor(String type, String name, String creditType, String personId, String characterName) {
    super();

    this.type = type;
    this.name = name;
    this.creditType = creditType;
    this.personId = personId;
    this.characterName = characterName;
  }

  private ParcelableStreamActor(Parcel in) {
    super();

    type = in.readString();
    name = in.readString();
    creditType = in.readString();
    personId = in.readString();
    characterName = in.readString();
  }

  /**
   * This copies each getter's value once, so later changes to the source are not reflected. A null
   * actor throws NullPointerException at the first getter call.
   */
  public ParcelableStreamActor(StreamActor actor) {
    super();

    type = actor.getType();
    name = actor.getName();
    creditType = actor.getCreditType();
    personId = actor.getPersonId();
    characterName = actor.getCharacterName();
  }
}
