package app.cardselector

// The document kinds a card can show, each with its own illustration.
enum class CardType { IdCard, Bank, Passport, Provider, Other, DriversLicense, ResidencePermit, Visa }
