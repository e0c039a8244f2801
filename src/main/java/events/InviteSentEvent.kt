package events

/** Posted by the user-profile view model once an access invitation has been sent. */
class InviteSentEvent
